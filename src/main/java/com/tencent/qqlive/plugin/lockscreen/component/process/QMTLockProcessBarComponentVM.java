/*
 * Holds the lock-screen progress bar's state as two observable fields, progress info and
 * horizontal padding, which QMTLockProcessBarComponentView observes while bound. Callers push
 * values through updateProcess and supportNotchDisplay.
 */
package com.tencent.qqlive.plugin.lockscreen.component.process;

import com.tencent.qqlive.modules.vb.vmtplayer.impl.plugin.VMTBasePlugin;
import com.tencent.qqlive.modules.vb.vmtplayer.impl.utils.VMTObservableData;
import com.tencent.qqlive.modules.vb.vmtplayer.impl.view.VMTBaseUIComponentViewModel;
import com.tencent.qqlive.modules.vb.vmtplayer.impl.view.VMTBaseView;
import com.tencent.qqlive.plugin.common.ProcessInfo;

public class QMTLockProcessBarComponentVM extends VMTBaseUIComponentViewModel {
    protected final VMTObservableData<ProcessInfo> mProcessInfoField = new VMTObservableData<>();
    protected final VMTObservableData<Integer> mPaddingHorizontalField = new VMTObservableData<>();

    public QMTLockProcessBarComponentVM(VMTBasePlugin<?, ?, ?> plugin) {
        super(plugin);
    }

    @Override
    public Class<? extends VMTBaseView<? extends VMTBaseUIComponentViewModel>> getDefaultViewType() {
        return QMTLockProcessBarComponentView.class;
    }

    public void updateProcess(float playPercent, float bufferPercent) {
        // Each call stores a new ProcessInfo object; the view scales both values by the bar's
        // maximum and clamps them, so fractions from 0 to 1 fill the bar.
        mProcessInfoField.set(new ProcessInfo(playPercent, bufferPercent));
    }
    public void supportNotchDisplay(int horizontalPadding) {
        mPaddingHorizontalField.set(horizontalPadding);
    }
}

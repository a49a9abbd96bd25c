/*
 * View model behind the picture-in-picture progress bar. updateProcess stores a value in an
 * observable field, and PipProgressBarComponentView listens to that field and redraws.
 */
package com.tencent.qqlive.modules.vb.qmtpluginkit.impl.plugin.pip;

import com.tencent.qqlive.modules.vb.vmtplayer.impl.plugin.VMTBasePlugin;
import com.tencent.qqlive.modules.vb.vmtplayer.impl.utils.VMTObservableData;
import com.tencent.qqlive.modules.vb.vmtplayer.impl.view.VMTBaseUIComponentViewModel;
import com.tencent.qqlive.modules.vb.vmtplayer.impl.view.VMTBaseView;
import com.tencent.qqlive.modules.vb.vmtplayer.impl.view.VMTBaseViewModel;

public class PipProgressBarComponentViewModel extends VMTBaseUIComponentViewModel {

    /**
     * Holds the latest fraction. The view multiplies it by the bar's max and clamps, so 0.5 gives
     * half the bar and values outside 0..1 pin the bar to either end.
     */
    protected final VMTObservableData<Float> processInfoField = new VMTObservableData<>();

    public PipProgressBarComponentViewModel(VMTBasePlugin<?, ?, ?> plugin) {
        super(plugin);
    }

    @Override
    public Class<? extends VMTBaseView<? extends VMTBaseViewModel>> getDefaultViewType() {
        return PipProgressBarComponentView.class;
    }

    @Override
    public String getDefaultViewIdentify() {
        return "PipProgressBarComponentViewModel";
    }

    public void updateProcess(float percent) {
        // Setting the value notifies every observer attached by bound views.
        processInfoField.set(percent);
    }
}

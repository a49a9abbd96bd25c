/*
 * Holds the cast entry's state. enable() logs the value and writes it to enableField, which a
 * bound QMTCastScreenEntryView observes. The click listener given at construction is attached by
 * that view to its root.
 */
package com.tencent.qqlive.plugin.castscreen.view.entry;

import android.view.View;

import com.tencent.qqlive.modules.vb.vmtplayer.impl.plugin.VMTBasePlugin;
import com.tencent.qqlive.modules.vb.vmtplayer.impl.utils.VMTObservableData;
import com.tencent.qqlive.modules.vb.vmtplayer.impl.utils.VMTPlayerLogger;
import com.tencent.qqlive.modules.vb.vmtplayer.impl.view.VMTBaseUIComponentViewModel;
import com.tencent.qqlive.modules.vb.vmtplayer.impl.view.VMTBaseView;
import com.tencent.qqlive.modules.vb.vmtplayer.impl.view.VMTBaseViewModel;

/**
 * 投屏入口ViewModel
 */
public class QMTCastScreenEntryVm extends VMTBaseUIComponentViewModel {

    /**
     * 当前投屏能力是否可用
     */
    public final VMTObservableData<Boolean> enableField = new VMTObservableData<>();
    /**
     * Supplied by whoever creates the view model, so the tap action is decided outside this class
     * and the view only attaches it.
     */
    protected final View.OnClickListener mOnClickListener;



    public QMTCastScreenEntryVm(VMTBasePlugin<?, ?, ?> plugin,
                                View.OnClickListener onClickListener) {
        super(plugin);
        mOnClickListener = onClickListener;
    }

    public void enable(boolean enable) {
        VMTPlayerLogger.i("QMTCastScreenEntryVm", "投屏功能是否可用 = " + enable);
        // The argument is a primitive boolean, so this path writes only true or false to the
        // field, never null.
        enableField.set(enable);
    }

    @Override
    public Class<? extends VMTBaseView<? extends VMTBaseViewModel>> getDefaultViewType() {
        return QMTCastScreenEntryView.class;
    }




}

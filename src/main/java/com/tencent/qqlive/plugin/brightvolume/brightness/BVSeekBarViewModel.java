/*
 * Holds a seek bar's observable progress and maximum, plus the listener that receives user drags.
 * Setting either observable notifies the bound BVSeekBarView, which moves or rescales its bar. The
 * listener is fixed at construction and handed to the view when the view binds. Both observables
 * start empty, so the bar keeps its layout values until something is set, and the default view
 * type is BrightnessBarView.
 */
package com.tencent.qqlive.plugin.brightvolume.brightness;

import com.tencent.qqlive.modules.vb.vmtplayer.impl.plugin.VMTBasePlugin;
import com.tencent.qqlive.modules.vb.vmtplayer.impl.utils.VMTObservableData;
import com.tencent.qqlive.modules.vb.vmtplayer.impl.view.VMTBaseUIComponentViewModel;
import com.tencent.qqlive.modules.vb.vmtplayer.impl.view.VMTBaseView;
import com.tencent.qqlive.modules.vb.vmtplayer.impl.view.VMTBaseViewModel;
import com.tencent.qqlive.plugin.brightvolume.ISeekChangeListener;

public class BVSeekBarViewModel extends VMTBaseUIComponentViewModel {

    private final VMTObservableData<Integer> mProgress;
    private final VMTObservableData<Integer> mMax;
    private final ISeekChangeListener mSeekBarChangedListener;

    public BVSeekBarViewModel(VMTBasePlugin<?, ?, ?> context, ISeekChangeListener seekBarChangedListener) {
        super(context);
        mSeekBarChangedListener = seekBarChangedListener;
        mProgress = new VMTObservableData<>();
        mMax = new VMTObservableData<>();
    }

    @Override
    public Class<? extends VMTBaseView<? extends VMTBaseViewModel>> getDefaultViewType() {
        return BrightnessBarView.class;
    }

    public VMTObservableData<Integer> getMax() {
        return mMax;
    }

    public VMTObservableData<Integer> getProgress() {
        return mProgress;
    }

    public ISeekChangeListener getSeekBarChangedListener() {
        return mSeekBarChangedListener;
    }
}

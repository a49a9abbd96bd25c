/*
 * Holds the state behind the progress bar: a seek listener from its plugin and six observable
 * fields that ProcessBarComponentView subscribes to. Each update method only sets one field, so
 * the view changes through its observers rather than through direct calls.
 */
package com.tencent.qqlive.qmtplayer.plugin.bottombar.component.progressbar;

import android.graphics.drawable.Drawable;
import android.widget.SeekBar;

import com.tencent.qqlive.modules.vb.vmtplayer.impl.plugin.VMTBasePlugin;
import com.tencent.qqlive.modules.vb.vmtplayer.impl.utils.VMTObservableData;
import com.tencent.qqlive.modules.vb.vmtplayer.impl.view.VMTBaseUIComponentViewModel;
import com.tencent.qqlive.modules.vb.vmtplayer.impl.view.VMTBaseView;
import com.tencent.qqlive.plugin.common.PaddingInfo;

public class ProcessBarComponentViewModel extends VMTBaseUIComponentViewModel {

    /**
     * Read by the view at bind time and handed to PlayProcessBar, which forwards drag and progress
     * callbacks to it.
     */
    protected SeekBar.OnSeekBarChangeListener mOnSeekBarChangeListener;

    public final VMTObservableData<ProcessInfo> mProcessInfoField = new VMTObservableData<>();

    public final VMTObservableData<Boolean> mProcessBarEnableField = new VMTObservableData<>();

    public final VMTObservableData<ThumbInfo> mThumbInfoField = new VMTObservableData<>();

    public final VMTObservableData<Drawable> mProgressStyleField = new VMTObservableData<>();

    public final VMTObservableData<Float> mProgressHeightField = new VMTObservableData<>();

    public final VMTObservableData<PaddingInfo> mProgressPaddingField = new VMTObservableData<>();

    public ProcessBarComponentViewModel(VMTBasePlugin<?, ?, ?> plugin, SeekBar.OnSeekBarChangeListener onSeekPositionChangeListener) {
        super(plugin);
        mOnSeekBarChangeListener = onSeekPositionChangeListener;
    }

    @Override
    public Class<? extends VMTBaseView<? extends VMTBaseUIComponentViewModel>> getDefaultViewType() {
        return ProcessBarComponentView.class;
    }

    /**
     * Both values are fractions of the whole. The view scales them by the bar's max and clamps
     * anything outside 0 to 1. A new ProcessInfo is built on every call.
     */
    public void updateProcess(float currentPercent, float bufferPercent) {
        mProcessInfoField.set(new ProcessInfo(currentPercent, bufferPercent));
    }

    public void updateProcessBarEnable(boolean enable) {
        mProcessBarEnableField.set(enable);
    }

    /**
     * The view ignores a null thumbInfo, and a null drawable inside it selects the default thumb.
     */
    public void updateThumbInfo(ThumbInfo thumbInfo) {
        mThumbInfoField.set(thumbInfo);
    }

    public void updateProgressBarStyle(Drawable stretchDrawable) {
        mProgressStyleField.set(stretchDrawable);
    }

    public void updateProgressBarHeight(Float height) {
        mProgressHeightField.set(height);
    }

    public void updateProgressBarPadding(PaddingInfo paddingRel) {
        mProgressPaddingField.set(paddingRel);
    }
}

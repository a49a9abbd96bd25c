/*
 * Stores the split-layout state behind IVMTSplitLayoutInfo. The plugin's setters write into three
 * observable values that start at false, false and 0.0f. The getters hand out those same
 * instances, so observers registered once keep receiving updates.
 */
package com.tencent.qqlive.modules.vb.vmtplayer.impl.view.splitlayout;

import com.tencent.qqlive.modules.vb.vmtplayer.impl.infocenter.AbsObservableData;
import com.tencent.qqlive.modules.vb.vmtplayer.impl.utils.VMTObservableData;

class VMTSplitLayoutInfoImpl extends IVMTSplitLayoutInfo {
    private final VMTObservableData<Boolean> mIsInSplitLayout = new VMTObservableData<>(false);
    private final VMTObservableData<Boolean> mIsAnimating = new VMTObservableData<>(false);
    private final VMTObservableData<Float> mProgress = new VMTObservableData<>(0.0f);

    /**
     * A plain field, not observable. It is read on demand and changes only through
     * setUseCustomProgress.
     */
    private boolean mUseCustomProgress;
    private SplitAnimationParams mSplitAnimationParams;

    @Override
    public SplitAnimationParams getSplitAnimationParams() {
        return null;
    }

    public void setSplitAnimationParams(SplitAnimationParams params) {
    }

    @Override
    public AbsObservableData<Boolean> isAnimating() {
        return mIsAnimating;
    }

    public void setAnimating(boolean enter) {
        mIsAnimating.set(enter);
    }

    @Override
    public AbsObservableData<Boolean> isInSplitLayout() {
        return mIsInSplitLayout;
    }

    public void setIsInSplitLayout(boolean enter) {
        mIsInSplitLayout.set(enter);
    }

    @Override
    public AbsObservableData<Float> progress() {
        return mProgress;
    }

    /**
     * Written through VMTSplitLayoutPlugin.setSplitProgress.
     */
    public void setProgress(float progress) {
        mProgress.set(progress);
    }

    public void setUseCustomProgress(boolean useCustomProgress) {
        mUseCustomProgress = useCustomProgress;
    }

    @Override
    public boolean useCustomProgress() {
        return mUseCustomProgress;
    }
}

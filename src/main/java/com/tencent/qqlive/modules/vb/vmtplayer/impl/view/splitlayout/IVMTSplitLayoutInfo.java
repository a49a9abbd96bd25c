/*
 * Read-only split-screen state shared by the split layout plugin: observable flags for split mode
 * and for a running animation, observable animation progress, the animation parameters, and
 * whether progress is driven by hand.
 */
package com.tencent.qqlive.modules.vb.vmtplayer.impl.view.splitlayout;

import com.tencent.qqlive.modules.vb.vmtplayer.impl.infocenter.AbsObservableData;
import com.tencent.qqlive.modules.vb.vmtplayer.impl.plugin.VMTBasePluginInfo;

public abstract class IVMTSplitLayoutInfo extends VMTBasePluginInfo {

    /**
     * 获取分屏动画所需数据
     */
    public abstract SplitAnimationParams getSplitAnimationParams();

    /**
     * 是否处于分屏动画播放中
     */
    public abstract AbsObservableData<Boolean> isAnimating();

    /**
     * 是否处于分屏状态
     */
    public abstract AbsObservableData<Boolean> isInSplitLayout();

    public abstract AbsObservableData<Float> progress();

    /**
     * 如果是true,插件需要手动控制分屏动画进度
     */
    public abstract boolean useCustomProgress();
}

/*
 * Receives split-layout changes: the in-split and animating flags, animation progress, and the
 * start of each split animation with its custom-progress flag.
 */
package com.tencent.qqlive.modules.vb.vmtplayer.impl.view.splitlayout;

public interface SplitLayoutCallback {
    /**
     * 设置分屏状态
     */
    void setInSplitLayout(boolean isInSplitLayout);

    /**
     * 设置动画状态
     */
    void setAnimating(boolean isSplitAnimation);

    /**
     * 设置分屏动画进度
     */
    void setSplitProgress(float progress);

    /**
     * 开始分屏动画
     */
    void startSplitAnimation(SplitAnimationParams params, boolean hasCustomAnimation);
}

package com.tencent.qqlive.modules.vb.vmtplayer.impl.view.splitlayout;

/**
 * 分屏动画所需数据
 */
public class SplitAnimationParams {
}

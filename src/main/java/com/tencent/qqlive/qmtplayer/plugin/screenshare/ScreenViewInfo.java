/*
 * Holds two values fixed at construction for sampled screen frames, a boolean template flag and
 * the sample image's width-to-height ratio.
 */
package com.tencent.qqlive.qmtplayer.plugin.screenshare;

public class ScreenViewInfo {

    /**
     *  画面采样数据信息
     *
     *  @param discussType  当前模板类型
     *  @param aspectRatio  采样图片宽高比
     */
    public ScreenViewInfo(boolean discussType, float aspectRatio) {
        this.discussType = discussType;
        this.aspectRatio = aspectRatio;
    }

    public final boolean discussType;

    public final float aspectRatio;
}

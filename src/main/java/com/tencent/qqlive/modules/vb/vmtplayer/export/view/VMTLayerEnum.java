/*
 * Orders the player's view layers from the video background at 0 up to the floating layer at 5,
 * each constant holding its stacking value.
 */
package com.tencent.qqlive.modules.vb.vmtplayer.export.view;

public enum VMTLayerEnum {
    FLOATING_LAYER(5), // 浮层层级
    CONTROL_BAR_LAYER(4), // 播控调层级（UI区域）
    BELOW_CONTROL_BAR_LAYER(3),  // 在播控调和视频之上层级之间的层级
    UPPER_VIDEO_LAYER(2), // 视频之上的层级
    VIDEO_LAYER(1), // 视频层级
    VIDEO_BACKGROUND_LAYER(0); // 视频背景层级

    /**
     * Matches the six constants, whose values run from 0 to 5.
     */
    public static final int LAYER_COUNT = 6;
    private final int mValue;

    VMTLayerEnum(int value) {
        this.mValue = value;
    }

    public int value() {
        return mValue;
    }
}

/*
 * Defines playback-rate multipliers as floats, from 0.5 up to 3.0 times normal speed, plus a value
 * of -1 that stands for an invalid speed.
 */
package com.tencent.qqlive.modules.vb.qmtpluginkit.impl.plugin.videospeedplugin;

public class VideoSpeedConstant {

    // 无效
    public static final float INVALID_SPEED = -1f;
    // 3倍速
    public static final float SPEED_3_0_0 = 3.0f;
    // 2倍速
    public static final float SPEED_2_0_0 = 2.0f;
    // 1.5倍速
    public static final float SPEED_1_5_0 = 1.5f;
    // 1.25倍速
    public static final float SPEED_1_2_5 = 1.25f;
    // 1倍速
    public static final float SPEED_1_0_0 = 1.0f;
    // 0.75倍速
    public static final float SPEED_0_7_5 = 0.75f;
    // 0.5倍速
    public static final float SPEED_0_5_0 = 0.5f;
}

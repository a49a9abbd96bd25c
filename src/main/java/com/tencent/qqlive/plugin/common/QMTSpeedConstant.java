/*
 * Playback speed values and their display strings for the speed panel, plus int mode constants
 * checked by the SmartSpeedType annotation. getSpeedText and isDefaultSpeed compare through
 * CollectionUtils.isSameFloat rather than ==. getSupportSpeed lists the seven normal speeds in
 * ascending order. The negative values AI_SPEED, STAR_SPEED and INVALID_SPEED are markers outside
 * that list.
 */
package com.tencent.qqlive.plugin.common;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.List;

import util.CollectionUtils;

/**
 * 倍速面板通用常量
 */
public class QMTSpeedConstant {
    /**
     * 浮点数比较阈值
     */
    public static final float SPEED_COMPARISION_DELTA = 0.001f;

    /**
     * 播放器倍速档位，不要修改
     */
    public static final float SPEED_0_5_0 = 0.5f;
    public static final float SPEED_0_7_5 = 0.75f;
    public static final float SPEED_1_0_0 = 1.00f;
    public static final float SPEED_1_2_5 = 1.25f;
    public static final float SPEED_1_5_0 = 1.50f;
    public static final float SPEED_2_0_0 = 2.00f;
    /**
     * 3.0f is the highest speed handled by getSpeedText and getSupportSpeed.
     */
    public static final float SPEED_3_0_0 = 3.00f;

    /**
     * AI智能档位，不要修改
     */
    public static final float AI_SPEED = -2.0f;

    /**
     * 不要修改
     */
    public static final float STAR_SPEED = -3.0f;

    /**
     * 无效速度档位，不要修改
     */
    public static final float INVALID_SPEED = -1.0f;

    /**
     * Returns a string resource id for a listed speed, or 0 when none matches, for example 1.75f
     * or AI_SPEED. 1.0f maps to the play-speed button label rather than a speed text.
     */
    public static int getSpeedText(float speed) {
        if (CollectionUtils.isSameFloat(speed, SPEED_0_5_0)) {
            return R.string.speed_play_0p5x;
        } else if (CollectionUtils.isSameFloat(speed, SPEED_0_7_5)) {
            return R.string.speed_play_0p75x;
        } else if (CollectionUtils.isSameFloat(speed, SPEED_1_0_0)) {
            return R.string.control_btn_play_speed;
        } else if (CollectionUtils.isSameFloat(speed, SPEED_1_2_5)) {
            return R.string.speed_play_1_2_5x;
        } else if (CollectionUtils.isSameFloat(speed, SPEED_1_5_0)) {
            return R.string.speed_play_1_5x;
        } else if (CollectionUtils.isSameFloat(speed, SPEED_2_0_0)) {
            return R.string.speed_play_2x;
        } else if (CollectionUtils.isSameFloat(speed, SPEED_3_0_0)) {
            return R.string.speed_play_3x;
        } else {
            return 0;
        }
    }

    /**
     * 支持的播放倍速列表
     *
     * @return 支持的倍数列表
     */
    public static List<Float> getSupportSpeed() {
        // Builds a new anonymous ArrayList subclass on each call, so each caller gets its own
        // mutable list.
        return new ArrayList<Float>() {
            {
                // Callers receive the speeds in this insertion order, from 0.5 to 3.0.
                add(SPEED_0_5_0);
                add(SPEED_0_7_5);
                add(SPEED_1_0_0);
                add(SPEED_1_2_5);
                add(SPEED_1_5_0);
                add(SPEED_2_0_0);
                add(SPEED_3_0_0);
            }
        };
    }


    /**
     * 判断是不是正常速度
     *
     * @param speed 速度
     * @return boolean
     */
    public static boolean isDefaultSpeed(float speed) {
        // Uses the same comparison as getSpeedText. Any value that getSpeedText maps to
        // control_btn_play_speed is therefore also the default speed here.
        return CollectionUtils.isSameFloat(speed, SPEED_1_0_0);
    }

    /**
     * 智能档位类型
     */
    @IntDef({INVALID_MODE, NORMAL_SPEED_MODE, AI_SPEED_MODE, STAR_SPEED_MODE, ONLY_SEE_HE_MODE})
    @Retention(RetentionPolicy.SOURCE) // 注释仅存在于源码级别
    public @interface SmartSpeedType {
    }

    /**
     * 倍速档位类型
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface SpeedModeType {
    }

    /**
     * 静止和空档
     */
    public static final int INVALID_MODE = -1;
    /**
     * 普通倍速档位
     */
    public static final int NORMAL_SPEED_MODE = 0;

    /**
     * AI智能倍速档位
     */
    public static final int AI_SPEED_MODE = 1;
    /**
     * 只看TA档位
     */
    public static final int ONLY_SEE_HE_MODE = 3;

    /**
     * 星享档位
     */
    public static final int STAR_SPEED_MODE = 2;

    /**
     * 是否显示过新速度编辑模式引导
     */
    public static final String IS_SEEK_PLAY_TIPS_SHOWED = "is_seek_play_tips_showed_v2";
}

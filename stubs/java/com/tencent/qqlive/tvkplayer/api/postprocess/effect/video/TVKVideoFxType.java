package com.tencent.qqlive.tvkplayer.api.postprocess.effect.video;

/**
 * Stand-in for TVKVideoFxType of the TVK player SDK (not served by any registry).
 */
public enum TVKVideoFxType {
    EFFECT_SUPER_RESOLUTION, EFFECT_COLOR_BLINDNESS, EFFECT_VR, EFFECT_COLOR_CORRECTION
}

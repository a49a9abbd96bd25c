package com.tencent.qqlive.tvkplayer.api.postprocess.effect.audio;

/**
 * Stand-in for TVKAudioEffectType of the TVK player SDK (not served by any registry).
 */
public enum TVKAudioEffectType {
    TVK_AUDIO_EFFECT_TYPE_NONE, TVK_AUDIO_EFFECT_TYPE_PANO_SURROUND
}

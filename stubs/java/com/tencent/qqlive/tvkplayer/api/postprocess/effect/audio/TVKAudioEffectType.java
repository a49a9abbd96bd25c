package com.tencent.qqlive.tvkplayer.api.postprocess.effect.audio;

/**
 * Stand-in for TVKAudioEffectType of the TVK player SDK (not served by any registry); members are the ones the
 * player code calls. The stand-in engine plays nothing.
 */
public enum TVKAudioEffectType {
}

package com.tencent.qqlive.tvkplayer.api.postprocess.effect.video;

/**
 * Stand-in for TVKVideoFxType of the TVK player SDK (not served by any registry); members are the ones the
 * player code calls. The stand-in engine plays nothing.
 */
public enum TVKVideoFxType {
}

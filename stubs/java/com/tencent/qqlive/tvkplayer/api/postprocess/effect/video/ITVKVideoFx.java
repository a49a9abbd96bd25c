package com.tencent.qqlive.tvkplayer.api.postprocess.effect.video;

/**
 * Stand-in for ITVKVideoFx of the TVK player SDK (not served by any registry).
 */
public interface ITVKVideoFx {
    TVKVideoFxType getFxType();
}

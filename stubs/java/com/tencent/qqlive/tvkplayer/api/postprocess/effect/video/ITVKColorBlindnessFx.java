package com.tencent.qqlive.tvkplayer.api.postprocess.effect.video;

/**
 * Stand-in for ITVKColorBlindnessFx of the TVK player SDK (not served by any registry).
 */
public interface ITVKColorBlindnessFx extends ITVKVideoFx {
    void setColorBlindMode(String mode);
}

package com.tencent.qqlive.tvkplayer.api.postprocess.effect.audio;

/**
 * Stand-in for ITVKAudioFx of the TVK player SDK (not served by any registry).
 */
public interface ITVKAudioFx {
    String audioFxDescription();
}

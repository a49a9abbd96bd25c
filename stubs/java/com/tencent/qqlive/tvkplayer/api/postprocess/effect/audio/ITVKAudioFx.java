package com.tencent.qqlive.tvkplayer.api.postprocess.effect.audio;

/**
 * Stand-in for ITVKAudioFx of the TVK player SDK (not served by any registry). Its members are added as
 * the player code that calls them joins the build; the stand-in engine plays nothing.
 */
public interface ITVKAudioFx {
}

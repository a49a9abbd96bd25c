package com.tencent.qqlive.tvkplayer.api.subtitle;

/**
 * Stand-in for ITVKSubtitleRendererController of the TVK player SDK (not served by any registry).
 */
public interface ITVKSubtitleRendererController {
}

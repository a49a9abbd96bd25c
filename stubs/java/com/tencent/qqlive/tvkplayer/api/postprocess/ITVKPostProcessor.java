package com.tencent.qqlive.tvkplayer.api.postprocess;

/**
 * Stand-in for ITVKPostProcessor of the TVK player SDK (not served by any registry): a post-processor connected to a player
 */
public interface ITVKPostProcessor {
}

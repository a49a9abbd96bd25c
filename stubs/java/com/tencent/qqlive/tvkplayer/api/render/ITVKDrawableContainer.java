package com.tencent.qqlive.tvkplayer.api.render;

/**
 * Stand-in for ITVKDrawableContainer of the TVK player SDK (not served by any registry).
 */
public interface ITVKDrawableContainer {
}

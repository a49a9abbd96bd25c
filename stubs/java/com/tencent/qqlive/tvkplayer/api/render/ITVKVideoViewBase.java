package com.tencent.qqlive.tvkplayer.api.render;

/**
 * Stand-in for ITVKVideoViewBase of the TVK player SDK (not served by any registry); members are the ones the
 * player code calls. The stand-in engine plays nothing.
 */
public interface ITVKVideoViewBase {
}

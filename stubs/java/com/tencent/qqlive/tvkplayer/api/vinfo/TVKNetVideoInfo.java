package com.tencent.qqlive.tvkplayer.api.vinfo;

/**
 * Stand-in for TVKNetVideoInfo of the TVK player SDK (not served by any registry); members are the ones the
 * player code calls. The stand-in engine plays nothing.
 */
public class TVKNetVideoInfo {
}

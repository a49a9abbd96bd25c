package com.tencent.qqlive.tvkplayer.tools.utils;

/**
 * Stand-in for TVKLog of the TVK player SDK (not served by any registry); members are the ones the
 * player code calls. The stand-in engine plays nothing.
 */
public class TVKLog {
}

package com.tencent.qqlive.tvkplayer.api;

/**
 * Stand-in for TVKSDKMgr of the TVK player SDK (not served by any registry); members are the ones the
 * player code calls. The stand-in engine plays nothing.
 */
public class TVKSDKMgr {
}

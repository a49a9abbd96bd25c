package com.tencent.qqlive.tvkplayer.api;

/**
 * Stand-in for TVKUserInfo of the TVK player SDK (not served by any registry). Its members are added as
 * the player code that calls them joins the build; the stand-in engine plays nothing.
 */
public class TVKUserInfo {
}

package com.tencent.qqlive.tvkplayer.qqliveasset.context;

/**
 * Stand-in for TVKQQLiveAssetPlayerContext of the TVK player SDK (not served by any registry). Its
 * members are added as the player code that calls them joins the build; the stand-in engine plays
 * nothing.
 */
public class TVKQQLiveAssetPlayerContext {
}

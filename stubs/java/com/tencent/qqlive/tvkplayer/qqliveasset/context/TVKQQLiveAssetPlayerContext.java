package com.tencent.qqlive.tvkplayer.qqliveasset.context;

import com.tencent.qqlive.tvkplayer.qqliveasset.state.ITVKPlayerState;

/**
 * Stand-in for TVKQQLiveAssetPlayerContext of the TVK player SDK (not served by any registry). Its
 * members are added as the player code that calls them joins the build; the stand-in engine plays
 * nothing.
 */
public class TVKQQLiveAssetPlayerContext {
    /** The context's answer to a player state change; the stand-in engine keeps no state. */
    public static void a(TVKQQLiveAssetPlayerContext context, ITVKPlayerState state) {
    }
}

package com.tencent.qqlive.tvkplayer.qqliveasset.function.nestm3u8;

import com.tencent.qqlive.tvkplayer.qqliveasset.context.TVKQQLiveAssetPlayerContext;
import com.tencent.qqlive.tvkplayer.qqliveasset.state.ITVKPlayerState;

/**
 * Stand-in for TVKNestM3u8SelectAudioTrackFunction of the TVK player SDK (not served by any
 * registry): the function selects an audio track inside a nested m3u8; the stand-in engine plays
 * no nested m3u8, so the function matches no state and no call.
 */
public final class TVKNestM3u8SelectAudioTrackFunction {
    public static boolean c(ITVKPlayerState state) {
        return false;
    }

    public static boolean d(TVKQQLiveAssetPlayerContext context, Object[] args) {
        return false;
    }

    public static boolean b(TVKNestM3u8SelectAudioTrackFunction function, TVKQQLiveAssetPlayerContext context, Object[] args) {
        return false;
    }
}

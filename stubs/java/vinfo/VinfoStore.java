/*
 * Stand-in for the TVK player engine's video-info cache (not served), under the name the tree gives
 * it: the engine stand-in plays nothing, so nothing reads a stored info and saving keeps none.
 */
package vinfo;

import android.content.Context;

import com.tencent.qqlive.tvkplayer.api.vinfo.TVKVodVideoInfo;

public final class VinfoStore {
    public static void save(Context context, TVKVodVideoInfo videoInfo) {
    }
}

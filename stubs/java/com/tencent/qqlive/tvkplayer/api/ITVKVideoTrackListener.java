package com.tencent.qqlive.tvkplayer.api;

import com.tencent.qqlive.tvkplayer.api.vinfo.TVKNetVideoInfo;

/**
 * Stand-in for ITVKVideoTrackListener of the TVK player SDK (not served by any registry).
 */
public interface ITVKVideoTrackListener {
    void onVideoTrackError(TVKVideoTrackInfo trackInfo, TVKError error);

    void onVideoTrackNetInfo(TVKVideoTrackInfo trackInfo, TVKNetVideoInfo netVideoInfo);

    void onVideoTrackShowingEnd(TVKVideoTrackInfo trackInfo);

    void onVideoTrackShowingStart(TVKVideoTrackInfo trackInfo);

    void onVideoTrackSizeChange(TVKVideoTrackInfo trackInfo, int width, int height);
}

package com.tencent.qqlive.tvkplayer.api;

import com.tencent.qqlive.tvkplayer.api.render.ITVKVideoViewBase;

/**
 * Stand-in for TVKVideoTrackInfo of the TVK player SDK (not served by any registry): a video track shown in a view of its own
 */
public class TVKVideoTrackInfo extends TVKTrackInfo {
    private ITVKVideoTrackListener videoTrackListener;
    private ITVKVideoViewBase videoView;

    public TVKVideoTrackInfo(String trackName) {
        super(1, trackName);
    }

    public void setVideoTrackListener(ITVKVideoTrackListener videoTrackListener) {
        this.videoTrackListener = videoTrackListener;
    }

    public ITVKVideoTrackListener getVideoTrackListener() {
        return videoTrackListener;
    }

    public void updateVideoView(ITVKVideoViewBase videoView) {
        this.videoView = videoView;
    }

    public ITVKVideoViewBase getVideoView() {
        return videoView;
    }
}

/*
 * Immutable state event pairing a player video track info object with a flag telling whether that
 * track is now shown; both are set once in the constructor.
 */
package com.tencent.qqlive.modules.vb.playerplugin.impl.event.track;

import com.tencent.qqlive.modules.vb.playerplugin.impl.base.BasePlayerStateEvent;
import com.tencent.qqlive.tvkplayer.api.TVKVideoTrackInfo;

/**
 * 视频轨道可见性变化事件
 */
public final class OnVideoTrackVisibilityChangedEvent extends BasePlayerStateEvent {

    /**
     * The track whose visibility changed; null is not rejected.
     */
    private final TVKVideoTrackInfo videoTrackInfo;

    /**
     * 是否显示
     */
    private final boolean isVisibility;

    public OnVideoTrackVisibilityChangedEvent(TVKVideoTrackInfo videoTrackInfo, boolean isVisibility) {
        this.videoTrackInfo = videoTrackInfo;
        this.isVisibility = isVisibility;
    }

    public TVKVideoTrackInfo getVideoTrackInfo() {
        return videoTrackInfo;
    }

    public boolean isVisibility() {
        return isVisibility;
    }
}

/*
 * Intent event asking the player to remove tracks, built in one of two modes: the no-argument form
 * removes all tracks, the other removes one track.
 */
package com.tencent.qqlive.modules.vb.playerplugin.impl.event.track;

import com.tencent.qqlive.modules.vb.playerplugin.impl.base.BasePlayerIntentEvent;
import com.tencent.qqlive.tvkplayer.api.TVKTrackInfo;

/**
 * 播放移除轨道事件
 */
public final class RequestRemoveTrackEvent extends BasePlayerIntentEvent {

    private final TVKTrackInfo trackInfo;

    /**
     * 是否删除所有轨道
     */
    private final boolean isRemoveAllTrack;

    /**
     * Remove-all mode: trackInfo is null here, so check isRemoveAllTrack before using it.
     */
    public RequestRemoveTrackEvent() {
        this.trackInfo = null;
        this.isRemoveAllTrack = true;
    }

    public RequestRemoveTrackEvent(TVKTrackInfo trackInfo) {
        this.trackInfo = trackInfo;
        this.isRemoveAllTrack = false;
    }

    public TVKTrackInfo getTrackInfo() {
        return trackInfo;
    }

    public boolean isRemoveAllTrack() {
        return isRemoveAllTrack;
    }
}

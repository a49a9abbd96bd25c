/*
 * Intent event carrying the TVKNetVideoInfo.AudioTrackInfo to change to; unlike the audio track
 * state events, it holds the typed track info rather than a String.
 */
package com.tencent.qqlive.modules.vb.playerplugin.impl.event.audiotrack;

import com.tencent.qqlive.modules.vb.playerplugin.impl.base.BasePlayerIntentEvent;
import com.tencent.qqlive.tvkplayer.api.vinfo.TVKNetVideoInfo;

public final class RequestAudioTrackChangeEvent extends BasePlayerIntentEvent {
    private final TVKNetVideoInfo.AudioTrackInfo audioTrackInfo;

    public RequestAudioTrackChangeEvent(TVKNetVideoInfo.AudioTrackInfo audioTrackInfo) {
        this.audioTrackInfo = audioTrackInfo;
    }

    public TVKNetVideoInfo.AudioTrackInfo getAudioTrackInfo() {
        return audioTrackInfo;
    }
}

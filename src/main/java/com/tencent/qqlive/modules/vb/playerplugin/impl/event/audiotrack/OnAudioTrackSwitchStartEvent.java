/*
 * State event for the start of an audio track switch, carrying the target track and a
 * seamless-change flag but no success flag.
 */
package com.tencent.qqlive.modules.vb.playerplugin.impl.event.audiotrack;

import androidx.annotation.Nullable;

import com.tencent.qqlive.modules.vb.playerplugin.impl.base.BasePlayerStateEvent;

public final class OnAudioTrackSwitchStartEvent extends BasePlayerStateEvent {
    private final String switchedAudioTrack;
    private final boolean isSeamlessAudioTrackChange;

    public OnAudioTrackSwitchStartEvent(@Nullable Object switchedAudioTrack, boolean isSeamlessAudioTrackChange) {
        // Normalised the same way as in the finished event: null or a non-String is stored as an
        // empty string, so the getter never yields null.
        this.switchedAudioTrack = switchedAudioTrack instanceof String ? (String) switchedAudioTrack : "";
        this.isSeamlessAudioTrackChange = isSeamlessAudioTrackChange;
    }

    public String getSwitchedAudioTrack() {
        return switchedAudioTrack;
    }

    public boolean isSeamlessAudioTrackChange() {
        return isSeamlessAudioTrackChange;
    }
}

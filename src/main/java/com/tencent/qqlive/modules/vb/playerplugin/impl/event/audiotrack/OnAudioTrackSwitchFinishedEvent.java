/*
 * State event reporting the outcome of an audio track switch: the track name, a success flag and
 * whether the change was seamless, all fixed at construction.
 */
package com.tencent.qqlive.modules.vb.playerplugin.impl.event.audiotrack;

import androidx.annotation.Nullable;

import com.tencent.qqlive.modules.vb.playerplugin.impl.base.BasePlayerStateEvent;

public final class OnAudioTrackSwitchFinishedEvent extends BasePlayerStateEvent {
    private final String switchedAudioTrack;
    private final boolean isSuccess;
    private final boolean isSeamlessAudioTrackChange;

    public OnAudioTrackSwitchFinishedEvent(@Nullable Object switchedAudioTrack, boolean isSuccess, boolean isSeamlessAudioTrackChange) {
        // Accepts any Object but keeps it only if it is a String; null or any other type becomes
        // an empty string, so getSwitchedAudioTrack never returns null. For example, passing an
        // Integer yields "".
        this.switchedAudioTrack = switchedAudioTrack instanceof String ? (String) switchedAudioTrack : "";
        this.isSuccess = isSuccess;
        this.isSeamlessAudioTrackChange = isSeamlessAudioTrackChange;
    }

    public String getSwitchedAudioTrack() {
        return switchedAudioTrack;
    }

    public boolean isSeamlessAudioTrackChange() {
        return isSeamlessAudioTrackChange;
    }

    public boolean isSuccess() {
        return isSuccess;
    }
}

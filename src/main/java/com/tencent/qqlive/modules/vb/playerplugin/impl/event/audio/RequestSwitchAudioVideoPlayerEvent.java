/*
 * Immutable intent event carrying a single isAudioPlaying flag, set at construction, to the
 * inherited receiver VMTPlayerPlugin.
 */
package com.tencent.qqlive.modules.vb.playerplugin.impl.event.audio;

import com.tencent.qqlive.modules.vb.playerplugin.impl.base.BasePlayerIntentEvent;

public final class RequestSwitchAudioVideoPlayerEvent extends BasePlayerIntentEvent {

    private final boolean isAudioPlaying;

    public RequestSwitchAudioVideoPlayerEvent(boolean isAudioPlaying) {
        this.isAudioPlaying = isAudioPlaying;
    }

    public boolean isAudioPlaying() {
        return isAudioPlaying;
    }

}

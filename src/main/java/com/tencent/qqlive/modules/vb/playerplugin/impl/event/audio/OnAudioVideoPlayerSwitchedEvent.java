/*
 * Immutable state event carrying one flag, isAudioPlaying, fixed at construction; the sender comes
 * from BasePlayerStateEvent.
 */
package com.tencent.qqlive.modules.vb.playerplugin.impl.event.audio;

import com.tencent.qqlive.modules.vb.playerplugin.impl.base.BasePlayerStateEvent;

public final class OnAudioVideoPlayerSwitchedEvent extends BasePlayerStateEvent {

    /**
     * Final and primitive, so it cannot change after the event is built.
     */
    private final boolean isAudioPlaying;

    public OnAudioVideoPlayerSwitchedEvent(boolean isAudioPlaying) {
        this.isAudioPlaying = isAudioPlaying;
    }

    public boolean isAudioPlaying() {
        return isAudioPlaying;
    }
}

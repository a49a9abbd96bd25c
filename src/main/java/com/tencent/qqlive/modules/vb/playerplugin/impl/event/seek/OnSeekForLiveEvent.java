/*
 * Immutable state event reporting a seek during live playback, carrying the target position as a
 * long fixed at construction.
 */
package com.tencent.qqlive.modules.vb.playerplugin.impl.event.seek;

import com.tencent.qqlive.modules.vb.playerplugin.impl.base.BasePlayerStateEvent;

/**
 * 直播拖动事件
 */
public final class OnSeekForLiveEvent extends BasePlayerStateEvent {

    private final long position;

    public OnSeekForLiveEvent(long position) {
        this.position = position;
    }

    public long getPosition() {
        return position;
    }
}

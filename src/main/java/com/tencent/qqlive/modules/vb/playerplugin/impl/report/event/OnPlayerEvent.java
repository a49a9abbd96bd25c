/*
 * Immutable state event that wraps a player event type and its parameters, both typed by the
 * player's event listener interface, into a plugin state event; the pair is fixed at construction.
 */
package com.tencent.qqlive.modules.vb.playerplugin.impl.report.event;

import com.tencent.qqlive.modules.vb.playerplugin.impl.base.BasePlayerStateEvent;
import com.tencent.qqlive.tvkplayer.api.ITVKPlayerEventListener;

/**
 * 播放器事件
 */
public final class OnPlayerEvent extends BasePlayerStateEvent {

    private final ITVKPlayerEventListener.PlayerEvent playerEvent;

    private final ITVKPlayerEventListener.EventParams eventParams;

    /**
     * Both values are stored as given, with no null checks.
     */
    public OnPlayerEvent(ITVKPlayerEventListener.PlayerEvent playerEvent,
            ITVKPlayerEventListener.EventParams eventParams) {
        this.playerEvent = playerEvent;
        this.eventParams = eventParams;
    }

    public ITVKPlayerEventListener.EventParams getEventParams() {
        return eventParams;
    }

    public ITVKPlayerEventListener.PlayerEvent getPlayerEvent() {
        return playerEvent;
    }
}

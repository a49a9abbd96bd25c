/*
 * Immutable state event telling listeners whether a seek is now in progress (true) or no longer in
 * progress (false).
 */
package com.tencent.qqlive.modules.vb.playerplugin.impl.event.seek;

import com.tencent.qqlive.modules.vb.playerplugin.impl.base.BasePlayerStateEvent;

/**
 * 拖动状态变化事件
 */
public final class OnSeekStateChangedEvent extends BasePlayerStateEvent {

    private final boolean isSeeking;

    public OnSeekStateChangedEvent(boolean isSeeking) {
        this.isSeeking = isSeeking;
    }

    public boolean isSeeking() {
        return isSeeking;
    }
}

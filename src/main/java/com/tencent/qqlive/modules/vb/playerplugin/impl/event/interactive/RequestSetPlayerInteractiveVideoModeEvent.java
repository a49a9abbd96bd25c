/*
 * Immutable intent event asking the player to turn interactive video mode on or off; the single
 * flag is set once in the constructor.
 */
package com.tencent.qqlive.modules.vb.playerplugin.impl.event.interactive;

import com.tencent.qqlive.modules.vb.playerplugin.impl.base.BasePlayerIntentEvent;

/**
 * 设置互动视频模式
 */
public final class RequestSetPlayerInteractiveVideoModeEvent extends BasePlayerIntentEvent {

    /**
     * 是否开启
     */
    private final boolean isEnabled;

    public RequestSetPlayerInteractiveVideoModeEvent(boolean isEnabled) {
        this.isEnabled = isEnabled;
    }

    public boolean isEnabled() {
        return isEnabled;
    }
}

/*
 * Carries one open or close flag for the global colour-restoration effect, and is built on the
 * state event base class.
 */
package com.tencent.qqlive.modules.vb.playerplugin.impl.event.effect;

import com.tencent.qqlive.modules.vb.playerplugin.impl.base.BasePlayerStateEvent;

/***
 * @Description 设置全局色彩还原效果
 */
public final class RequestSetOriginalColorEffectEvent extends BasePlayerStateEvent {
    private final boolean isOpen;

    public RequestSetOriginalColorEffectEvent(boolean isOpen) {
        this.isOpen = isOpen;
    }

    /**
     * True means open, as passed in.
     */
    public final boolean isOpen() {
        return isOpen;
    }
}

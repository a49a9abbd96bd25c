/*
 * A player intent event holding one int stretch mode, set in the constructor and returned by
 * getStretchMode unchecked.
 */
package com.tencent.qqlive.modules.vb.playerplugin.impl.event.extra.intent;

import com.tencent.qqlive.modules.vb.playerplugin.impl.base.BasePlayerIntentEvent;

public final class RequestStretchModeEvent extends BasePlayerIntentEvent {

    public RequestStretchModeEvent(int stretchMode) {
        this.stretchMode = stretchMode;
    }

    private final int stretchMode;

    public final int getStretchMode() {
        return this.stretchMode;
    }
}

/*
 * A player intent event holding one int alignment value, set once in the constructor and returned
 * by getAlignment with no range check.
 */
package com.tencent.qqlive.modules.vb.playerplugin.impl.event.extra.intent;

import com.tencent.qqlive.modules.vb.playerplugin.impl.base.BasePlayerIntentEvent;

public final class RequestSetAlignmentEvent extends BasePlayerIntentEvent {

    public RequestSetAlignmentEvent(int alignment) {
        this.alignment = alignment;
    }

    private final int alignment;

    public final int getAlignment() {
        return this.alignment;
    }
}

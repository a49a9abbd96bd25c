/*
 * Intent event carrying two millisecond values, skipStartMs and skipEndMs, fixed at construction.
 */
package com.tencent.qqlive.modules.vb.playerplugin.impl.event.core.intent;

import com.tencent.qqlive.modules.vb.playerplugin.impl.base.BasePlayerIntentEvent;

public final class RequestChangeSkipStartAndEndEvent extends BasePlayerIntentEvent {

    /**
     * No range check: zero or negative values reach the handler unchanged.
     */
    private final long skipStartMs;
    private final long skipEndMs;

    public RequestChangeSkipStartAndEndEvent(long skipStartMs, long skipEndMs) {
        this.skipStartMs = skipStartMs;
        this.skipEndMs = skipEndMs;
    }

    public long getSkipEndMs() {
        return skipEndMs;
    }

    public long getSkipStartMs() {
        return skipStartMs;
    }
}

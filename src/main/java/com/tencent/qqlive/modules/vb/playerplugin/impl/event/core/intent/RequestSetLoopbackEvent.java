/*
 * Intent event carrying a loopback type and start and end positions as ints, all fixed at
 * construction.
 */
package com.tencent.qqlive.modules.vb.playerplugin.impl.event.core.intent;

import com.tencent.qqlive.modules.vb.playerplugin.impl.base.BasePlayerIntentEvent;

public final class RequestSetLoopbackEvent extends BasePlayerIntentEvent {

    /**
     * Not validated: nothing checks the type or that start is below end, so a start of 5000 with
     * an end of 1000 passes through as is.
     */
    private final int loopbackType;
    private final int startPosition;
    private final int endPosition;

    public RequestSetLoopbackEvent(int loopbackType, int startPosition, int endPosition) {
        this.loopbackType = loopbackType;
        this.startPosition = startPosition;
        this.endPosition = endPosition;
    }

    public int getEndPosition() {
        return endPosition;
    }

    public int getLoopbackType() {
        return loopbackType;
    }

    public int getStartPosition() {
        return startPosition;
    }
}

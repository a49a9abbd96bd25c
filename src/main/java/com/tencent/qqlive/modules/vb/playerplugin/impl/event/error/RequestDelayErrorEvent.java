/*
 * A player intent event pairing an enable flag with an int delay duration, both immutable after
 * construction.
 */
package com.tencent.qqlive.modules.vb.playerplugin.impl.event.error;

import com.tencent.qqlive.modules.vb.playerplugin.impl.base.BasePlayerIntentEvent;

public final class RequestDelayErrorEvent extends BasePlayerIntentEvent {

    public RequestDelayErrorEvent(boolean isEnable, int delayDuration) {
        this.isEnable = isEnable;
        this.delayDuration = delayDuration;
    }

    private final boolean isEnable;
    /**
     * Stored unchanged, with no range check and no link to isEnable, so a duration can be set even
     * when isEnable is false.
     */
    private final int delayDuration;

    public final int getDelayDuration() {
        return this.delayDuration;
    }

    public final boolean isEnable() {
        return this.isEnable;
    }
}

/*
 * Intent event carrying one float play speed ratio, fixed at construction.
 */
package com.tencent.qqlive.modules.vb.playerplugin.impl.event.core.intent;

import com.tencent.qqlive.modules.vb.playerplugin.impl.base.BasePlayerIntentEvent;

public final class RequestSetPlaySpeedRatioEvent extends BasePlayerIntentEvent {

    /**
     * Not range-checked; zero, negative or NaN ratios reach the handler unchanged.
     */
    private final float playSpeedRatio;

    public RequestSetPlaySpeedRatioEvent(float playSpeedRatio) {
        this.playSpeedRatio = playSpeedRatio;
    }

    public float getPlaySpeedRatio() {
        return playSpeedRatio;
    }
}

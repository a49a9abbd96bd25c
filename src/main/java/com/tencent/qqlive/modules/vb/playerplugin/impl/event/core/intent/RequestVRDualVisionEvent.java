/*
 * Intent event exposing one public final flag, isVRDualVision, set at construction and addressed
 * to the inherited receiver.
 */
package com.tencent.qqlive.modules.vb.playerplugin.impl.event.core.intent;

import com.tencent.qqlive.modules.vb.playerplugin.impl.base.BasePlayerIntentEvent;

public final class RequestVRDualVisionEvent extends BasePlayerIntentEvent {
    public final boolean isVRDualVision;

    public RequestVRDualVisionEvent(boolean isVRDualVision) {
        this.isVRDualVision = isVRDualVision;
    }
}

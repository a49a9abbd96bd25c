/*
 * Intent event exposing one public final flag; the constructor's isOpen argument is stored as
 * enterSuperResolution.
 */
package com.tencent.qqlive.modules.vb.playerplugin.impl.event.core.intent;

import com.tencent.qqlive.modules.vb.playerplugin.impl.base.BasePlayerIntentEvent;

public class RequestOpenSuperResolutionEvent extends BasePlayerIntentEvent {
    public final boolean enterSuperResolution;

    public RequestOpenSuperResolutionEvent(boolean isOpen) {
        this.enterSuperResolution = isOpen;
    }
}

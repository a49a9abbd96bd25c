/*
 * A player intent event carrying one boolean fixed at construction, read through isOpenLogo; there
 * is no other state.
 */
package com.tencent.qqlive.modules.vb.playerplugin.impl.event.extra.intent;

import com.tencent.qqlive.modules.vb.playerplugin.impl.base.BasePlayerIntentEvent;

public final class RequestSetPlayerLogoEvent extends BasePlayerIntentEvent {

    public RequestSetPlayerLogoEvent(boolean isOpenLogo) {
        this.isOpenLogo = isOpenLogo;
    }

    private final boolean isOpenLogo;

    public final boolean isOpenLogo() {
        return this.isOpenLogo;
    }
}

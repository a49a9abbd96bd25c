/*
 * Immutable intent event carrying one isPreload flag, set at construction, for the inherited
 * receiver VMTPlayerPlugin.
 */
package com.tencent.qqlive.modules.vb.playerplugin.impl.event.core.intent;

import com.tencent.qqlive.modules.vb.playerplugin.impl.base.BasePlayerIntentEvent;

public final class RequestChangePreloadStateEvent extends BasePlayerIntentEvent {

    private final boolean isPreload;

    public RequestChangePreloadStateEvent(boolean isPreload) {
        this.isPreload = isPreload;
    }

    public boolean isPreload() {
        return isPreload;
    }
}

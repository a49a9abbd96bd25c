/*
 * Immutable intent event carrying one boolean, isUseSurfaceView, set at construction for the
 * inherited receiver VMTPlayerPlugin.
 */
package com.tencent.qqlive.modules.vb.playerplugin.impl.event.core.intent;

import com.tencent.qqlive.modules.vb.playerplugin.impl.base.BasePlayerIntentEvent;

public final class RequestUseSurfaceViewEvent extends BasePlayerIntentEvent {

    private final boolean isUseSurfaceView;

    public RequestUseSurfaceViewEvent(boolean isUseSurfaceView) {
        this.isUseSurfaceView = isUseSurfaceView;
    }

    public boolean isUseSurfaceView() {
        return isUseSurfaceView;
    }
}

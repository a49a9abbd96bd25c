/*
 * A player intent event holding one int logo scene, set once in the constructor and returned by
 * getLogoScene without checks.
 */
package com.tencent.qqlive.modules.vb.playerplugin.impl.event.extra.intent;

import com.tencent.qqlive.modules.vb.playerplugin.impl.base.BasePlayerIntentEvent;

public final class RequestSetLogoSceneEvent extends BasePlayerIntentEvent {

    public RequestSetLogoSceneEvent(int logoScene) {
        this.logoScene = logoScene;
    }

    private final int logoScene;


    public final int getLogoScene() {
        return this.logoScene;
    }
}

/*
 * Intent event exposing the new URL as a public final field; the class itself can be subclassed.
 */
package com.tencent.qqlive.modules.vb.playerplugin.impl.event.core.intent;

import com.tencent.qqlive.modules.vb.playerplugin.impl.base.BasePlayerIntentEvent;

public class RequestUpdateUrlEvent extends BasePlayerIntentEvent {
    public final String url;

    public RequestUpdateUrlEvent(String url) {
        this.url = url;
    }
}

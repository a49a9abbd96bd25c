package com.tencent.qqlive.modules.vb.playerplugin.impl.event.core.intent;

import com.tencent.qqlive.modules.vb.playerplugin.impl.base.BasePlayerIntentEvent;

/**
 * Intent event with no payload; its class alone identifies the request.
 */
public final class RequestReleaseSurfaceTextureEvent extends BasePlayerIntentEvent {

}

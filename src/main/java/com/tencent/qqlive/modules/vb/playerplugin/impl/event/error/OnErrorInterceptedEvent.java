/*
 * A player state event with no fields; its type alone is the signal.
 */
package com.tencent.qqlive.modules.vb.playerplugin.impl.event.error;

import com.tencent.qqlive.modules.vb.playerplugin.impl.base.BasePlayerStateEvent;

public final class OnErrorInterceptedEvent extends BasePlayerStateEvent {
}

/*
 * A player intent event with no fields; sending its type is the whole request.
 */
package com.tencent.qqlive.modules.vb.playerplugin.impl.event.extra.intent;

import com.tencent.qqlive.modules.vb.playerplugin.impl.base.BasePlayerIntentEvent;

public final class RequestBufferMoreDataEvent extends BasePlayerIntentEvent {
}

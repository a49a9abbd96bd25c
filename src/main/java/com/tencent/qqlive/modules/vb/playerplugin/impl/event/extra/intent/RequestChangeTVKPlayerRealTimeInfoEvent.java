/*
 * A player intent event carrying an int key and an untyped Object value, both stored as given, so
 * the receiver must cast the value to whatever type it expects for that key.
 */
package com.tencent.qqlive.modules.vb.playerplugin.impl.event.extra.intent;

import com.tencent.qqlive.modules.vb.playerplugin.impl.base.BasePlayerIntentEvent;

public final class RequestChangeTVKPlayerRealTimeInfoEvent extends BasePlayerIntentEvent {

    public RequestChangeTVKPlayerRealTimeInfoEvent(int infoKey, Object infoValue) {
        this.infoKey = infoKey;
        this.infoValue = infoValue;
    }

    private final int infoKey;
    private final Object infoValue;

    public final int getInfoKey() {
        return this.infoKey;
    }

    public final Object getInfoValue() {
        return this.infoValue;
    }
}

/*
 * Intent event with an optional tag and an isForcePlay flag, either or neither set by its three
 * constructors.
 */
package com.tencent.qqlive.modules.vb.playerplugin.impl.event.core.intent;

import com.tencent.qqlive.modules.vb.playerplugin.impl.base.BasePlayerIntentEvent;

public final class RequestPlayEvent extends BasePlayerIntentEvent {
    private String tag;
    /**
     * Defaults to false. No constructor sets both fields, so a forced play always has a null tag.
     */
    private boolean isForcePlay;

    public String getTag() {
        return tag;
    }

    public boolean isForcePlay() {
        return isForcePlay;
    }

    public RequestPlayEvent() {
    }

    public RequestPlayEvent(boolean isForcePlay) {
        this.isForcePlay = isForcePlay;
    }

    public RequestPlayEvent(String tag) {
        this.tag = tag;
    }

}

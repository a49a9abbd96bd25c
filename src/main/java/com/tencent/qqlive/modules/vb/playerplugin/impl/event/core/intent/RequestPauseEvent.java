/*
 * Intent event with an optional tag and an isShowAD flag; each of the four constructors sets a
 * different combination of the two.
 */
package com.tencent.qqlive.modules.vb.playerplugin.impl.event.core.intent;

import com.tencent.qqlive.modules.vb.playerplugin.impl.base.BasePlayerIntentEvent;

public final class RequestPauseEvent extends BasePlayerIntentEvent {
    private String tag;
    /**
     * Defaults to true, so the no-argument and tag-only constructors give isShowAD true, while tag
     * stays null unless a constructor sets it.
     */
    private boolean isShowAD = true;

    public String getTag() {
        return tag;
    }

    public boolean isShowAD() {
        return isShowAD;
    }

    public RequestPauseEvent(String tag) {
        this.tag = tag;
    }

    public RequestPauseEvent(boolean isShowAD) {
        this.isShowAD = isShowAD;
    }

    public RequestPauseEvent() {
    }

    public RequestPauseEvent(String tag, boolean isShowAD) {
        this.tag = tag;
        this.isShowAD = isShowAD;
    }
}

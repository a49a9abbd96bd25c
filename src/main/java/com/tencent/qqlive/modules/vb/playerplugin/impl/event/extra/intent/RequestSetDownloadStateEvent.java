/*
 * A player intent event holding one int download state, set once in the constructor and returned
 * unchanged by getDownloadState, with no validation.
 */
package com.tencent.qqlive.modules.vb.playerplugin.impl.event.extra.intent;

import com.tencent.qqlive.modules.vb.playerplugin.impl.base.BasePlayerIntentEvent;

public final class RequestSetDownloadStateEvent extends BasePlayerIntentEvent {

    public RequestSetDownloadStateEvent(int downloadState) {
        this.downloadState = downloadState;
    }

    private final int downloadState;


    public final int getDownloadState() {
        return this.downloadState;
    }
}

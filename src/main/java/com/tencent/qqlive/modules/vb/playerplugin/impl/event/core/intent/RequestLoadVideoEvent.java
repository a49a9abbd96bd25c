/*
 * Intent event carrying the VMTVideoInfo to load. The class is not final, so subclasses can extend
 * it and keep the same receiver.
 */
package com.tencent.qqlive.modules.vb.playerplugin.impl.event.core.intent;

import com.tencent.qqlive.modules.vb.playerplugin.impl.VMTVideoInfo;
import com.tencent.qqlive.modules.vb.playerplugin.impl.base.BasePlayerIntentEvent;

public class RequestLoadVideoEvent extends BasePlayerIntentEvent {

    private final VMTVideoInfo mVideoInfo;

    public RequestLoadVideoEvent(VMTVideoInfo videoInfo) {
        this.mVideoInfo = videoInfo;
    }

    public VMTVideoInfo getVideoInfo() {
        return mVideoInfo;
    }
}

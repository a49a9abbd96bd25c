package com.tencent.qqlive.modules.vb.playerplugin.impl;

import com.tencent.qqlive.modules.vb.playerplugin.impl.base.BasePlayerIntentEvent;

/**
 * Intent event asking the player to update the current video with the given info, fixed at
 * construction.
 */
public class VMTRequestUpdateVideoEvent extends BasePlayerIntentEvent {
    private final com.tencent.qqlive.modules.vb.playerplugin.impl.VMTVideoInfo videoInfo;

    public VMTRequestUpdateVideoEvent(com.tencent.qqlive.modules.vb.playerplugin.impl.VMTVideoInfo videoInfo) {
        this.videoInfo = videoInfo;
    }

    public com.tencent.qqlive.modules.vb.playerplugin.impl.VMTVideoInfo getVideoInfo() {
        return videoInfo;
    }
}

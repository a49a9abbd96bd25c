/*
 * Intent event asking the player to load a video; it holds the given VMTVideoInfo in a final
 * field, with no null check.
 */
package com.tencent.qqlive.modules.vb.playerplugin.impl;

import com.tencent.qqlive.modules.vb.playerplugin.impl.base.BasePlayerIntentEvent;

public class VMTRequestLoadVideoEvent extends BasePlayerIntentEvent {
    private final VMTVideoInfo videoInfo;

    public VMTRequestLoadVideoEvent(VMTVideoInfo videoInfo) {
        this.videoInfo = videoInfo;
    }

    public VMTVideoInfo getVideoInfo() {
        return videoInfo;
    }
}

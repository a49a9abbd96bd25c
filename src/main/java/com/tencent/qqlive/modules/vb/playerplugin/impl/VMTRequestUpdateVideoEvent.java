/*
 * Intent event asking the player to update its video; it holds the given VMTVideoInfo reference in
 * a final field, with no null check.
 */
package com.tencent.qqlive.modules.vb.playerplugin.impl;

import com.tencent.qqlive.modules.vb.playerplugin.impl.base.BasePlayerIntentEvent;

public class VMTRequestUpdateVideoEvent extends BasePlayerIntentEvent {
    private final VMTVideoInfo videoInfo;

    public VMTRequestUpdateVideoEvent(VMTVideoInfo videoInfo) {
        this.videoInfo = videoInfo;
    }

    public VMTVideoInfo getVideoInfo() {
        return videoInfo;
    }
}

/*
 * Intent event asking the player to turn VR mode on or off; the flag is fixed at construction and
 * read directly as a public field.
 */
package com.tencent.qqlive.modules.vb.playerplugin.impl.event.core.intent;

import com.tencent.qqlive.modules.vb.playerplugin.impl.base.BasePlayerIntentEvent;

/***
 * @Description VR模式
 */
public final class RequestVRModeEvent extends BasePlayerIntentEvent {
    public final boolean isVRMode;

    public RequestVRModeEvent(boolean isVRMode) {
        this.isVRMode = isVRMode;
    }
}

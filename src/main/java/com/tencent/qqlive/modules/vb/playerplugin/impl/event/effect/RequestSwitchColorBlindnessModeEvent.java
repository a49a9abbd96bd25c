/*
 * Intent event asking to switch colour-blindness mode, identified by a mode string.
 */
package com.tencent.qqlive.modules.vb.playerplugin.impl.event.effect;

import com.tencent.qqlive.modules.vb.playerplugin.impl.base.BasePlayerIntentEvent;

/***
 * @Description 切换色盲模式
 */
public final class RequestSwitchColorBlindnessModeEvent extends BasePlayerIntentEvent {
    private final String mode;

    /**
     * The string is stored as given, and no check limits it to known modes.
     */
    public RequestSwitchColorBlindnessModeEvent(String mode) {
        this.mode = mode;
    }

    public final String getMode() {
        return mode;
    }
}

/*
 * Immutable intent event asking the player to mute output when the flag is true and unmute it when
 * false; read the flag via getOutputMute.
 */
package com.tencent.qqlive.modules.vb.playerplugin.impl.event.volume;

import com.tencent.qqlive.modules.vb.playerplugin.impl.base.BasePlayerIntentEvent;

/**
 * 播放器设置是否静音事件
 */
public final class RequestSetOutputMuteEvent extends BasePlayerIntentEvent {

    private final boolean outputMute;

    public RequestSetOutputMuteEvent(boolean outputMute) {
        this.outputMute = outputMute;
    }

    public boolean getOutputMute() {
        return outputMute;
    }
}

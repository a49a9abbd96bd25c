package com.tencent.qqlive.svpplayer;

import com.tencent.qqlive.modules.vb.playerplugin.impl.VMTPlayerState;
import com.tencent.qqlive.modules.vb.playerplugin.impl.event.error.ErrorInfo;
import com.tencent.qqlive.plugin.networkinterrupt.INetworkInterruptCallback;

/**
 * What a Player tells its page: errors, state changes, screen-mode changes and a pause on the
 * mobile network. Each method does nothing unless overridden.
 */
public interface PlayerCallback {
    /**
     * Every method has an empty default, so a page overrides only what it needs. A method added
     * here needs a default too, or every implementer breaks.
     */
    default void onError(ErrorInfo error) {
    }

    default void onPlayerStateChanged(VMTPlayerState playerState) {
    }

    default void onScreenModeChanged(boolean isFullScreen) {
    }

    default void onPausedByMobileNet(INetworkInterruptCallback playCallback) {
    }
}

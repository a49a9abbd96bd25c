/*
 * State event posted when playback pauses on a mobile network. It carries a callback that a
 * listener can keep and invoke later to continue playback.
 */
package com.tencent.qqlive.plugin.networkinterrupt.event;

import com.tencent.qqlive.plugin.networkinterrupt.INetworkInterruptCallback;

/*
* Player is paused in mobile network
* */
public class OnPlayerPausedInMobileNetworkEvent extends BaseNetworkInterruptStateEvent {

    /**
     * Fixed at construction and never reassigned. The event only transports it, and the receiver
     * decides when or whether to call it.
     */
    public final INetworkInterruptCallback playCallback;

    public OnPlayerPausedInMobileNetworkEvent(INetworkInterruptCallback playCallback) {
        this.playCallback = playCallback;
    }
}

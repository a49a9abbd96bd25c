/*
 * Lists six constants naming ways playback is paused or resumed around network changes.
 */
package com.tencent.qqlive.plugin.networkinterrupt;

public enum InterruptType {
    RESUME_PLAY_IN_WIFI,
    REOPEN_IN_CARRIER_FREE,
    RESUME_AFTER_SUBSCRIPTION_VALID,
    PAUSE_AT_MOBILE_NETWORK_FORM_CARRIER_FREE,
    PAUSE_AT_MOBILE_NETWORK,
    CONTINUE_PLAY_AT_MOBILE_NETWORK
}

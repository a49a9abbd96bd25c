package com.lanvenex.transmissionsdk.connect;

/**
 * The outcome of sending a message to a TV over the LAN websocket.
 */
public enum LanWssSendStatus {
    /**
     * The only constant, so a status a caller gets back is SUCCESS or null.
     */
    SUCCESS
}

package com.lanvenex.projection.wan.websocket.entity;

import androidx.annotation.Keep;

/**
 * The websocket settings the service sends after the connection opens.
 */
@Keep
public class Config {
    /**
     * Both are set up front, so they are not null before any config arrives.
     */
    public Heartbeat heartbeat = new Heartbeat();
    public Ack ack = new Ack();
}

package com.lanvenex.projection.wan.websocket.entity;

import androidx.annotation.Keep;

/**
 * The service's acknowledgement window and period (seconds from the service, kept in ms).
 */
@Keep
public class Ack {
    /**
     * No defaults here: both stay 0 until the service's config sets them.
     */
    public int window;
    public long period;
}

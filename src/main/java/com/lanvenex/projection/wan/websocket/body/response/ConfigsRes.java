package com.lanvenex.projection.wan.websocket.body.response;

import androidx.annotation.Keep;

import com.lanvenex.projection.wan.websocket.entity.Config;

/**
 * The service's "config" message.
 */
@Keep
public class ConfigsRes {
    /**
     * type names the message; config holds the heartbeat and ack settings.
     */
    public String type;
    public Config config;
}

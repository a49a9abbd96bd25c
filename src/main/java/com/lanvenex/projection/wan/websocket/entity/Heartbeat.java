package com.lanvenex.projection.wan.websocket.entity;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

/**
 * How often the phone beats (the service sends seconds; kept in ms) and how many unanswered beats
 * end the connection.
 */
@Keep
public class Heartbeat {
    /**
     * Defaults until the config arrives: a beat every 30 s, ending after 3 missed beats.
     */
    public long period = 30000;

    @SerializedName("fail_num")
    public int failNum = 3;
}

package com.lanvenex.projection.wan.websocket.entity;

import androidx.annotation.Keep;

/**
 * A tag of a bound TV in the casting server's TV list, or of the phone (its kind and value).
 */
@Keep
public class Tag {
    /**
     * Public and never set here, so each field stays null until a reader fills it.
     */
    public String type;
    public String value;
}

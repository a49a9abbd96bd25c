package com.lanvenex.projection.wan.websocket.entity;

import androidx.annotation.Keep;

/**
 * A tag of a bound TV in the casting server's TV list (its fields are read by no caller).
 */
@Keep
public class Tag {
}

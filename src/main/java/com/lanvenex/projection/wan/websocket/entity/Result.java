package com.lanvenex.projection.wan.websocket.entity;

import androidx.annotation.Keep;

/**
 * The result part of a casting server answer (its fields are read by no caller).
 */
@Keep
public class Result {
}

package com.lanvenex.projection.wan.websocket.body.response;

import androidx.annotation.Keep;

import com.lanvenex.projection.wan.websocket.entity.Result;

/**
 * The service's answer to a bind.
 */
@Keep
public class TvComRes {
    public String type;
    public long seq;
    public Result result;
}

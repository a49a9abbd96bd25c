package com.lanvenex.projection.wan.websocket.body.response;

import androidx.annotation.Keep;

import com.lanvenex.projection.wan.websocket.entity.Msg;

/**
 * The service's "msg" message: a report from the TV.
 */
@Keep
public class MsgRes {
    /**
     * type names the message; what msg holds depends on its statusType.
     */
    public String type;
    public Msg msg;
}

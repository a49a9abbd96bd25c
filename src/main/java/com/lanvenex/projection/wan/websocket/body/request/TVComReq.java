package com.lanvenex.projection.wan.websocket.body.request;

import androidx.annotation.Keep;

import com.google.gson.JsonObject;
import com.lanvenex.projection.common.entity.PhoneInfo;
import com.lanvenex.projection.common.entity.TvInfo;

import app.volume.VolumeHolder;
import jsonutil.JsonHelper;
import video.VideoInfoConverter;

/**
 * A message the phone sends on the websocket ("bind", "heartbeat"): the phone, the TV it is bound
 * to and the signed-in user.
 */
@Keep
public class TVComReq {
    public String type;
    public long seq;
    public JsonObject auth;
    public PhoneInfo phone;
    public TvInfo tv;

    /**
     * Every field is filled anew on each call, so one instance can be reused. Phone and TV come
     * from VolumeHolder.controller at send time.
     */
    public String build(String type, long seq) {
        this.type = type;
        this.seq = seq;
        this.auth = VideoInfoConverter.buildAuth();
        this.phone = VolumeHolder.controller.getPhoneInfo();
        this.tv = (TvInfo) VolumeHolder.controller.tvInfo;
        return JsonHelper.getInstance().toJson(this);
    }
}

/*
 * Abstract base for HTTPS request bodies: each subclass instance gets protocol version 20 and an
 * auth object built by VideoInfoConverter at construction, and toString serializes all subclass
 * fields as JSON.
 */
package com.lanvenex.projection.wan.https.body.request;

import androidx.annotation.Keep;

import com.google.gson.JsonObject;

import video.VideoInfoConverter;

import jsonutil.JsonHelper;

@Keep
abstract class BaseReq {
    //协议版本号
    public int version = 20;

    public JsonObject auth;

    public BaseReq() {
        auth = VideoInfoConverter.buildAuth();
    }

    @Override
    public String toString() {
        return JsonHelper.getInstance().toJson(this);
    }
}

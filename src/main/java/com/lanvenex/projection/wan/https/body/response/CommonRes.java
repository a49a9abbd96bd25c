/*
 * Serializable generic server response: a type, a Result and a wait_time value, printed as JSON by
 * toString.
 */
package com.lanvenex.projection.wan.https.body.response;

import androidx.annotation.Keep;

import com.lanvenex.projection.wan.websocket.entity.Result;

import java.io.Serializable;

import jsonutil.JsonHelper;

import com.google.gson.annotations.SerializedName;

@Keep
public class CommonRes implements Serializable {
    public String type;

    public Result result;

    @SerializedName("wait_time")
    public int waitTime;

    @Override
    public String toString() {
        return JsonHelper.getInstance().toJson(this);
    }
}

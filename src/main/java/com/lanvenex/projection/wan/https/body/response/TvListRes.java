/*
 * TV list response: a type, a Result and the TVs under the tv_list key, printed as JSON by
 * toString.
 */
package com.lanvenex.projection.wan.https.body.response;

import androidx.annotation.Keep;

import com.lanvenex.projection.common.entity.TvInfo;
import com.lanvenex.projection.wan.websocket.entity.Result;

import java.util.ArrayList;

import jsonutil.JsonHelper;

import com.google.gson.annotations.SerializedName;

@Keep
public class TvListRes {
    public String type;
    public Result result;

    @SerializedName("tv_list")
    public ArrayList<TvInfo> tvList;

    @Override
    public String toString() {
        return JsonHelper.getInstance().toJson(this);
    }
}

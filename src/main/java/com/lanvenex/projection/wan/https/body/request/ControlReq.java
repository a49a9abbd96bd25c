/*
 * Gson body for control commands between phone and TV, carrying an operation plus optional volume,
 * volume delta, video, offset, clarity and direct message, serialized by toString.
 */
package com.lanvenex.projection.wan.https.body.request;

import androidx.annotation.Keep;

import com.google.gson.JsonObject;
import com.lanvenex.projection.common.entity.ClarityInfo;
import com.lanvenex.projection.common.entity.PhoneInfo;
import com.lanvenex.projection.common.entity.TsVideoInfo;
import com.lanvenex.projection.common.entity.TvInfo;
import com.lanvenex.projection.common.entity.Volume;

import jsonutil.JsonHelper;

import com.google.gson.annotations.SerializedName;

@Keep
public class ControlReq {

    /**
     * A string protocol version, separate from BaseReq's integer version field.
     */
    @SerializedName("proto_version")
    public String protoVersion = "2.0.0";

    public long seq;

    /**
     * ControlReq does not extend BaseReq, so auth is not built automatically and stays null unless
     * a caller assigns it.
     */
    public JsonObject auth;

    public String scene;

    public String type;

    public PhoneInfo phone;

    public TvInfo tv;

    public String op;

    public Volume volume;

    @SerializedName("delta_volume")
    public int deltaVolume;

    public TsVideoInfo video;

    public int offset;

    public ClarityInfo clarity;

    @SerializedName("direct_msg")
    public String directMsg;

    @Override
    public String toString() {
        return JsonHelper.getInstance().toJson(this);
    }
}

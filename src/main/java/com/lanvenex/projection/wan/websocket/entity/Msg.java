package com.lanvenex.projection.wan.websocket.entity;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;
import com.lanvenex.projection.common.entity.ClarityInfo;
import com.lanvenex.projection.common.entity.TsVideoInfo;
import com.lanvenex.projection.common.entity.Volume;

import java.util.ArrayList;

/**
 * What the TV reports through the service: statusType says which of the other fields it carries
 * ("volume", "msg", "video" or "clarity").
 */
@Keep
public class Msg {
    @SerializedName("status_type")
    public String statusType;
    public Volume volume;
    @SerializedName("direct_msg")
    public String directMsg;
    public TsVideoInfo video;
    public ClarityInfo clarity;
    @SerializedName("clarity_list")
    public ArrayList<ClarityInfo> clarityList;
}

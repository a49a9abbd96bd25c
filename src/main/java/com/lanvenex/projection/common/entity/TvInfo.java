/*
 * JSON model of a TV's name, identifiers, bind state and time, tags and trust flag. SerializedName
 * maps the snake_case keys, and toString yields its JSON.
 */
package com.lanvenex.projection.common.entity;

import androidx.annotation.Keep;

import com.lanvenex.projection.wan.websocket.entity.Tag;

import java.io.Serializable;
import java.util.ArrayList;

import com.google.gson.annotations.SerializedName;

import jsonutil.JsonUtils;

/**
 * tv info
 */
@Keep
public class TvInfo implements Serializable {
    public String name;
    public String qua;
    public String uuid;
    public String guid;

    @SerializedName("vuid_bind")
    public int vuidBind;
    @SerializedName("bind_time")
    public long bindTime;
    public ArrayList<Tag> tags;
    public String state;
    @SerializedName("is_trust")
    public int isTrust;

    @Override
    public String toString() {
        return JsonUtils.getInstance().toJson(this);
    }
}

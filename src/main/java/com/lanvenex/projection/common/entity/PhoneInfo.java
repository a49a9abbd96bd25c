/*
 * JSON model of the phone side of a link: its name, app identity and version, hardware model,
 * resolution, bind time, the logged-in user and a state string. toString returns its JSON through
 * JsonUtils.
 */
package com.lanvenex.projection.common.entity;

import androidx.annotation.Keep;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

import jsonutil.JsonUtils;

/**
 * Phone info.
 */
@Keep
public class PhoneInfo implements Serializable {

    public String name;
    public String qua;

    @SerializedName("app_version")
    public String appVersion;

    public String guid;

    public String appid;

    @SerializedName("app_name")
    public String appName;

    public String platform;

    public String qimei;

    /**
     * transient keeps mac and wifiMac out of Java serialization. Under Gson's default settings it
     * also keeps them out of JSON, so the SerializedName on wifiMac does not reach output.
     */
    public transient String mac; // 不需要上报

    @SerializedName("wifi_mac")
    public transient String wifiMac;  // 不需要上报

    @SerializedName("product_model")
    public String productModel;

    @SerializedName("product_brand")
    public String productBrand;

    @SerializedName("product_device")
    public String productDevice;

    public String resolution;

    @SerializedName("bind_time")
    public int bindTime;

    public UserDetailInfo user;

    public String state;

    @Override
    public String toString() {
        return JsonUtils.getInstance().toJson(this);
    }
}

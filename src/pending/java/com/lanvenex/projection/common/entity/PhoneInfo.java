package com.lanvenex.projection.common.entity;

import androidx.annotation.Keep;

import java.io.Serializable;

import annotation.SerialName;

import util.JsonUtils;

/**
 * Phone info.
 */
@Keep
public class PhoneInfo implements Serializable {

    public String name;
    public String qua;

    @SerialName("app_version")
    public String appVersion;

    public String guid;

    public String appid;

    @SerialName("app_name")
    public String appName;

    public String platform;

    public String qimei;

    /**
     * transient keeps mac out of Java serialization, and the comment marks it as not to be
     * reported.
     */
    public transient String mac; // 不需要上报

    @SerialName("wifi_mac")
    public transient String wifiMac;  // 不需要上报

    @SerialName("product_model")
    public String productModel;

    @SerialName("product_brand")
    public String productBrand;

    @SerialName("product_device")
    public String productDevice;

    public String resolution;

    /**
     * bindTime is an int here but a long in TvInfo.
     */
    @SerialName("bind_time")
    public int bindTime;

    public UserDetailInfo user;

    public String state;

    @Override
    public String toString() {
        return JsonUtils.getInstance().toJson(this);
    }
}

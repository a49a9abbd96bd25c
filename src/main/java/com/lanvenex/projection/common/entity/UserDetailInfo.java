/*
 * JSON and Serializable model of a signed-in user: account ids, VIP flag, profile and tokens. It
 * offers a field-by-field clone and a JSON toString.
 */
package com.lanvenex.projection.common.entity;

import androidx.annotation.Keep;

import app.dlna.AppUtils;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

import jsonutil.JsonUtils;

/**
 * user detail info
 */
@Keep
public class UserDetailInfo implements Serializable, Cloneable {

    public String uin;
    public String skey;
    @SerializedName("is_vip")
    public boolean isVip;
    public String type;
    public String vuserid;
    public String appid;
    public String avatar;
    public String nick;
    @SerializedName("access_token")
    public String accessToken;
    public String openid;
    public String vusession;

    @Override
    public UserDetailInfo clone() {
        // Starts as this, so if Object.clone throws the caller gets the same instance back rather
        // than null. All fields are Strings or a boolean, so the shallow copy shares nothing
        // mutable.
        UserDetailInfo o = this;
        try {
            o = (UserDetailInfo) super.clone();
        } catch (CloneNotSupportedException e) {
            AppUtils.logWarn("UserDetaiInfo", "CloneNotSupportedException:" + e);
        }
        return o;
    }

    @Override
    public String toString() {
        return JsonUtils.getInstance().toJson(this);
    }
}

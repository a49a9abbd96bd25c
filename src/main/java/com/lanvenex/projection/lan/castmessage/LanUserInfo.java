/*
 * Copies the phone's guid and the logged-in user's details into the user block of a LAN cast
 * message, which is rendered as JSON under the SerializedName keys. Every field starts as an empty
 * string except qimei, which starts as null.
 */
package com.lanvenex.projection.lan.castmessage;

import androidx.annotation.Keep;

import com.lanvenex.projection.common.entity.PhoneInfo;
import com.lanvenex.projection.common.entity.UserDetailInfo;

import jsonutil.JsonUtils;

import com.google.gson.annotations.SerializedName;

@Keep
@SuppressWarnings("unused")
public class LanUserInfo {
    @SerializedName("ph_guid")
    public String phGuid = "";
    public String appid = "";

    /**
     * String	已废弃
     */
    @SerializedName("kt_login")
    public String ktLogin = "";
    /**
     * String	已废弃
     */
    @SerializedName("kt_license_account")
    public String ktLicenseAccount = "";
    /**
     * String	已废弃
     */
    @SerializedName("kt_nick_name")
    public String ktNickName = "";
    /**
     * String	已废弃
     */
    @SerializedName("kt_userid")
    public String ktUserid = "";
    /**
     * String	电视当前登录账号
     */
    @SerializedName("license_account")
    public String licenseAccount = "";
    /**
     * String	电视当前登录账号的用户名
     */
    @SerializedName("license_owner")
    public String licenseOwner = "";

    @SerializedName("main_login")
    public String mainLogin = "";
    public String openid = "";
    public String nick = "";
    public String face = "";

    @SerializedName("access_token")
    public String accessToken = "";
    public String vuserid = "";
    public String vusession = "";

    @SerializedName("oauth_consumer_key")
    public String oauthConsumerKey = "";

    @SerializedName("app_name")
    public String appName = "";


    public String qimei;

    public LanUserInfo(PhoneInfo phoneInfo) {
        // With a null phoneInfo every field keeps its initial value; with a null user, only phGuid
        // is copied.
        if (phoneInfo != null) {
            phGuid = phoneInfo.guid;

            UserDetailInfo userDetailInfo = phoneInfo.user;
            if (userDetailInfo != null) {
                appid = userDetailInfo.appid;

                // These assignments keep the kt fields, licenseOwner and oauthConsumerKey empty,
                // and licenseAccount is never filled from the input either.
                ktLogin = "";
                ktLicenseAccount = "";
                ktNickName = "";
                ktUserid = "";
                licenseOwner = "";

                // Values from UserDetailInfo are copied as they are, so a null there replaces the
                // empty-string default.
                mainLogin = userDetailInfo.type;
                openid = userDetailInfo.openid;
                nick = userDetailInfo.nick;
                face = userDetailInfo.avatar;
                accessToken = userDetailInfo.accessToken;
                vuserid = userDetailInfo.vuserid;
                vusession = userDetailInfo.vusession;

                oauthConsumerKey = "";
                // appName and qimei come from phoneInfo, but they are only set when a user is
                // present.
                appName = phoneInfo.appName;
                qimei = phoneInfo.qimei;
            }
        }
    }

    @Override
    public String toString() {
        return JsonUtils.getGson().toJson(this);
    }
}

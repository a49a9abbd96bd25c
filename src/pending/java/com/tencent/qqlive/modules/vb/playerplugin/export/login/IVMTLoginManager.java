/*
 * Declares the account queries the player plugin needs: login state overall and per QQ or WX, VIP
 * status and type, QQ and WX credentials, a cookie, and calls to register or unregister
 * login-state listeners.
 */
package com.tencent.qqlive.modules.vb.playerplugin.export.login;

import com.tencent.qqlive.tvkplayer.api.TVKUserInfo;

import function.LoginStateChangedListener;

public interface IVMTLoginManager {
    String getUserId();

    boolean isLogined();

    boolean isQQLogined();

    boolean isWXLogined();

    boolean isVip();

    VipType getVipType();

    TVKUserInfo.LoginType getMajorLoginType();

    String getQQUin();

    String getQQAppOpenId();

    String getQQAccessToken();

    String getQQAppSecret();

    String getQQOpenId();

    String getWXOpenId();

    String getCookie();

    void registerLoginStateChangedListener(LoginStateChangedListener listener);

    void unRegisterLoginStateChangedListener(LoginStateChangedListener listener);
}

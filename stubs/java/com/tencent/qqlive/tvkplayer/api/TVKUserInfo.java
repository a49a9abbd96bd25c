package com.tencent.qqlive.tvkplayer.api;

/**
 * Stand-in for TVKUserInfo of the TVK player SDK (not served by any registry): the account a video is opened for; the default is anonymous
 */
public class TVKUserInfo {
    private String uin = "";
    private String loginCookie = "";

    public String getUin() {
        return uin;
    }

    public void setUin(String uin) {
        this.uin = uin;
    }

    public String getLoginCookie() {
        return loginCookie;
    }

    public void setLoginCookie(String loginCookie) {
        this.loginCookie = loginCookie;
    }

    public enum LoginType {
        OTHERS, LOGIN_QQ, LOGIN_WX
    }

    public enum VipType {
        NONE, VIP, SUPPLEMENT_CARD
    }
}

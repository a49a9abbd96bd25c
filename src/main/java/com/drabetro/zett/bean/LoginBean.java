package com.drabetro.zett.bean;

/**
 * The answer to a login: code "1" with the logged-in user.
 */
public class LoginBean {
    /**
     * Unlike HttpResponse, code is text here, so success is the string "1". result is null when
     * unset.
     */
    private String code;
    private String msg;
    private UserInfoBean result;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public UserInfoBean getResult() {
        return result;
    }

    public void setResult(UserInfoBean result) {
        this.result = result;
    }
}

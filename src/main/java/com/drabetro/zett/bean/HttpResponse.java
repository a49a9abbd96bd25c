package com.drabetro.zett.bean;

/**
 * A plain answer of the older server: a numeric code (1 for success) and a message.
 */
public class HttpResponse {
    /**
     * An int, so a field left unset reads 0, which is not the success code 1.
     */
    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}

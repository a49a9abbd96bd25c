package com.drabetro.cloud.entities;

import java.io.Serializable;

public class SocialLoginEntity implements Serializable {
    private static final long serialVersionUID = 1L;
    private boolean bind;
    private AccountEntity info;
    private Q__SocialLoginEntity__message message;

    public boolean isBind() {
        return bind;
    }

    public void setBind(boolean bind) {
        this.bind = bind;
    }

    public AccountEntity getInfo() {
        return info;
    }

    public void setInfo(AccountEntity info) {
        this.info = info;
    }

    public Q__SocialLoginEntity__message getMessage() {
        return message;
    }

    public void setMessage(Q__SocialLoginEntity__message message) {
        this.message = message;
    }

    /** type not yet known */
    public static class Q__SocialLoginEntity__message {
    }
}

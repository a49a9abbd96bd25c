package com.drabetro.cloud.entities;

import java.io.Serializable;

/**
 * bind reads false when never set, so an untouched instance reports unbound.
 */
public class SocialLoginEntity implements Serializable {
    private static final long serialVersionUID = 1L;
    private boolean bind;
    /**
     * Serializing a non-null info requires AccountEntity to be Serializable; otherwise
     * NotSerializableException is thrown.
     */
    private AccountEntity info;
    private String message;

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

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}

package com.drabetro.cloud.entities;

import java.io.Serializable;

public class PlatformDetailEntity implements Serializable {
    private static final long serialVersionUID = 1L;
    private String accountId;
    /**
     * isblack is kept as a string, so any text or null passes through unchanged. Nothing here
     * interprets it.
     */
    private String isblack;
    private String name;

    public String getAccountId() {
        return accountId;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public String getIsblack() {
        return isblack;
    }

    public void setIsblack(String isblack) {
        this.isblack = isblack;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}

package com.drabetro.cloud.entities;

import java.io.Serializable;

/**
 * Wraps one string payload in data, which is null until set.
 */
public class PlatformCommon implements Serializable {
    private static final long serialVersionUID = 1L;
    private String data;

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}

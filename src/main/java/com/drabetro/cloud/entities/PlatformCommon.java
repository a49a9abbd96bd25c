package com.drabetro.cloud.entities;

import java.io.Serializable;

public class PlatformCommon implements Serializable {
    private static final long serialVersionUID = 1L;
    private Q__PlatformCommon__data data;

    public Q__PlatformCommon__data getData() {
        return data;
    }

    public void setData(Q__PlatformCommon__data data) {
        this.data = data;
    }

    /** type not yet known */
    public static class Q__PlatformCommon__data {
    }
}

package com.drabetro.cloud.entities;

import java.io.Serializable;

public class FindPasswordEntity implements Serializable {
    private static final long serialVersionUID = 1L;
    private Q__FindPasswordEntity__type type;

    public Q__FindPasswordEntity__type getType() {
        return type;
    }

    public void setType(Q__FindPasswordEntity__type type) {
        this.type = type;
    }

    /** type not yet known */
    public static class Q__FindPasswordEntity__type {
    }
}

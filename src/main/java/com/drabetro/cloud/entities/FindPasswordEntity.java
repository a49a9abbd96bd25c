package com.drabetro.cloud.entities;

import java.io.Serializable;

public class FindPasswordEntity implements Serializable {
    private static final long serialVersionUID = 1L;
    /**
     * type is a free string; null until set.
     */
    private String type;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}

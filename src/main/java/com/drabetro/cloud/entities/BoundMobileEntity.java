package com.drabetro.cloud.entities;

import java.io.Serializable;

public class BoundMobileEntity implements Serializable {
    private static final long serialVersionUID = 1L;
    /**
     * Public fields: isBound is false and mobile null until set.
     */
    public boolean isBound;
    public String mobile;

    public BoundMobileEntity() {
    }

    public BoundMobileEntity(boolean isBound, String mobile) {
        this.isBound = isBound;
        this.mobile = mobile;
    }
}

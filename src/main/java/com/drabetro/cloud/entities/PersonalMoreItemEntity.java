package com.drabetro.cloud.entities;

import java.io.Serializable;

/**
 * Holds a single name string, which is null until set.
 */
public class PersonalMoreItemEntity implements Serializable {
    private static final long serialVersionUID = 1L;
    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}

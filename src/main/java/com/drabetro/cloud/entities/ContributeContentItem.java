package com.drabetro.cloud.entities;

import java.io.Serializable;

/**
 * type and value are both texts; nothing here ties which values a type allows.
 */
public class ContributeContentItem implements Serializable {
    private static final long serialVersionUID = 1L;
    private String type;
    private String value;

    public ContributeContentItem() {
    }

    public ContributeContentItem(String type, String value) {
        this.type = type;
        this.value = value;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}

package com.drabetro.cloud.entities;

import java.io.Serializable;

/**
 * Two strings, both null until set.
 */
public class NewBrokeItem implements Serializable {
    private static final long serialVersionUID = 1L;
    private String cid;
    private String title;

    public String getCid() {
        return cid;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}

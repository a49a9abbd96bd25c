package com.drabetro.cloud.entities;

import java.io.Serializable;

public class NewBrokeItem implements Serializable {
    private static final long serialVersionUID = 1L;
    private boolean cid;
    private String title;

    public boolean getCid() {
        return cid;
    }

    public void setCid(boolean cid) {
        this.cid = cid;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}

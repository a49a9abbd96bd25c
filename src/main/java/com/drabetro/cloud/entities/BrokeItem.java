package com.drabetro.cloud.entities;

import java.io.Serializable;

public class BrokeItem implements Serializable {
    private static final long serialVersionUID = 1L;
    private String content;
    private Q__BrokeItem__status status;
    private String title;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public Q__BrokeItem__status getStatus() {
        return status;
    }

    public void setStatus(Q__BrokeItem__status status) {
        this.status = status;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /** type not yet known */
    public static class Q__BrokeItem__status {
    }
}

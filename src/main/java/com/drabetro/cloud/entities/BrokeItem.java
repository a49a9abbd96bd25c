package com.drabetro.cloud.entities;

import java.io.Serializable;

/**
 * One entry of a BrokeItemEntity list. status is text, so nothing here limits its values.
 */
public class BrokeItem implements Serializable {
    private static final long serialVersionUID = 1L;
    private String content;
    private String status;
    private String title;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}

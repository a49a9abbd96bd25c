package com.drabetro.cloud.entities;

import java.io.Serializable;

/**
 * An id with a url. The no-argument constructor leaves both null for the setters to fill.
 */
public class BrokeImageDataEntity implements Serializable {
    private static final long serialVersionUID = 1L;
    private String id;
    private String url;

    public BrokeImageDataEntity() {
    }

    public BrokeImageDataEntity(String id, String url) {
        this.id = id;
        this.url = url;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}

package com.drabetro.cloud.entities;

import java.io.Serializable;

public class LiveMetaDataEntity implements Serializable {
    private static final long serialVersionUID = 1L;
    /**
     * content is kept as one string; null until set.
     */
    private String content;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}

package com.drabetro.cloud.entities;

import java.io.Serializable;

public class ThumbEntity implements Serializable {
    private static final long serialVersionUID = 1L;
    private String thumb;

    /**
     * Returns the stored value as is, which may be null on a fresh object.
     */
    public String getThumb() {
        return thumb;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }
}

package com.drabetro.cloud.entities;

import java.io.Serializable;

public class IntegarlViewPagerItem implements Serializable {
    private static final long serialVersionUID = 1L;
    /**
     * flash_id and thumb_url keep underscores, which fixes the bean property names.
     */
    private String flash_id;
    private String thumb_url;

    public String getFlash_id() {
        return flash_id;
    }

    public void setFlash_id(String flash_id) {
        this.flash_id = flash_id;
    }

    public String getThumb_url() {
        return thumb_url;
    }

    public void setThumb_url(String thumb_url) {
        this.thumb_url = thumb_url;
    }
}

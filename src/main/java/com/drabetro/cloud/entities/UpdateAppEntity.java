package com.drabetro.cloud.entities;

import java.io.Serializable;

/**
 * Version fields are strings, so any comparison between them is left to the caller.
 */
public class UpdateAppEntity implements Serializable {
    private static final long serialVersionUID = 1L;
    private String appversion;
    private String description;
    /**
     * An int, not a boolean: 0 on a fresh object, and any other value is kept as given.
     */
    private int force;
    private String minversion;
    private String url;

    public String getAppversion() {
        return appversion;
    }

    public void setAppversion(String appversion) {
        this.appversion = appversion;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public int getForce() {
        return force;
    }

    public void setForce(int force) {
        this.force = force;
    }

    public String getMinversion() {
        return minversion;
    }

    public void setMinversion(String minversion) {
        this.minversion = minversion;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}

/*
 * Holds two strings, control_url and version, through plain getters and setters. Both stay null
 * until set, and nothing here checks their form.
 */
package com.drabetro.cloud.entities;

public class TvBroadcastControlEntity {
    private String control_url;
    private String version;

    public String getControl_url() {
        return control_url;
    }

    public void setControl_url(String control_url) {
        this.control_url = control_url;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}

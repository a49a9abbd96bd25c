package com.drabetro.cloud.entities;

import java.io.Serializable;

/**
 * Three strings, ed, hd and sd; each is null until set.
 */
public class VideoQualityEntity implements Serializable {
    private static final long serialVersionUID = 1L;
    private String ed;
    private String hd;
    private String sd;

    public String getEd() {
        return ed;
    }

    public void setEd(String ed) {
        this.ed = ed;
    }

    public String getHd() {
        return hd;
    }

    public void setHd(String hd) {
        this.hd = hd;
    }

    public String getSd() {
        return sd;
    }

    public void setSd(String sd) {
        this.sd = sd;
    }
}

package com.drabetro.cloud.entities;

import java.io.Serializable;

public class CityNameList implements Serializable {
    private static final long serialVersionUID = 1L;
    private String[] areaname;
    private String nowarea;

    /**
     * Returns the stored array itself, so changes to it show in this object; the setter keeps the
     * caller's array too.
     */
    public String[] getAreaname() {
        return areaname;
    }

    public void setAreaname(String[] areaname) {
        this.areaname = areaname;
    }

    public String getNowarea() {
        return nowarea;
    }

    public void setNowarea(String nowarea) {
        this.nowarea = nowarea;
    }
}

/*
 * Carries two int settings, showwb and showwx, which both default to 0. The class is Serializable
 * without a declared serialVersionUID.
 */
package com.drabetro.cloud.entities;

import java.io.Serializable;

public class TwoWeiConfigEntity implements Serializable {
    private int showwb;
    private int showwx;

    public int getShowwb() {
        return showwb;
    }

    public void setShowwb(int showwb) {
        this.showwb = showwb;
    }

    public int getShowwx() {
        return showwx;
    }

    public void setShowwx(int showwx) {
        this.showwx = showwx;
    }
}

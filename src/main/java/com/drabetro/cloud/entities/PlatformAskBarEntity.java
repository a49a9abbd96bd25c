package com.drabetro.cloud.entities;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * data is typed as ArrayList, so the setter accepts only that class. Any other List must be copied
 * into an ArrayList first.
 */
public class PlatformAskBarEntity implements Serializable {
    private static final long serialVersionUID = 1L;
    private ArrayList<PlatformQAEntity> data;
    private boolean nextpage;
    private int total;

    public ArrayList<PlatformQAEntity> getData() {
        return data;
    }

    public void setData(ArrayList<PlatformQAEntity> data) {
        this.data = data;
    }

    public boolean isNextpage() {
        return nextpage;
    }

    public void setNextpage(boolean nextpage) {
        this.nextpage = nextpage;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}

package com.drabetro.cloud.entities;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Like PlatformAskBarEntity, the setter accepts only an ArrayList. nextpage reads false when
 * unset.
 */
public class PlatformListEntity implements Serializable {
    private static final long serialVersionUID = 1L;
    private ArrayList<PlatformDetailEntity> data;
    private boolean nextpage;

    public ArrayList<PlatformDetailEntity> getData() {
        return data;
    }

    public void setData(ArrayList<PlatformDetailEntity> data) {
        this.data = data;
    }

    public boolean isNextpage() {
        return nextpage;
    }

    public void setNextpage(boolean nextpage) {
        this.nextpage = nextpage;
    }
}

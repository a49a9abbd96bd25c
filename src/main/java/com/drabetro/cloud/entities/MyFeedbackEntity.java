package com.drabetro.cloud.entities;

import java.io.Serializable;
import java.util.List;

/**
 * One page of feedback items. nextpage and total are primitives, so unset values read false and 0.
 */
public class MyFeedbackEntity implements Serializable {
    private static final long serialVersionUID = 1L;
    private List<MyFeedbackItemEntity> infos;
    private boolean nextpage;
    private int total;

    public List<MyFeedbackItemEntity> getInfos() {
        return infos;
    }

    /**
     * Keeps the given list by reference; no copy is made.
     */
    public void setInfos(List<MyFeedbackItemEntity> infos) {
        this.infos = infos;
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

package com.drabetro.cloud.entities;

import java.io.Serializable;
import java.util.List;

/**
 * One page of contribution items; hasmore and total are stored as given and are never checked
 * against the size of data.
 */
public class ContributeEntity implements Serializable {
    private static final long serialVersionUID = 1L;
    private List<ContributeItemEntity> data;
    private boolean hasmore;
    private int total;

    public List<ContributeItemEntity> getData() {
        return data;
    }

    public void setData(List<ContributeItemEntity> data) {
        this.data = data;
    }

    public boolean isHasmore() {
        return hasmore;
    }

    public void setHasmore(boolean hasmore) {
        this.hasmore = hasmore;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}

package com.drabetro.cloud.entities;

import java.io.Serializable;
import java.util.List;

/**
 * One page of NewBrokeItem entries. nextpage reads false when never set.
 */
public class NewsBrokeItemEntity implements Serializable {
    private static final long serialVersionUID = 1L;
    private List<NewBrokeItem> data;
    private boolean nextpage;

    public List<NewBrokeItem> getData() {
        return data;
    }

    /**
     * Stores the list reference as given.
     */
    public void setData(List<NewBrokeItem> data) {
        this.data = data;
    }

    public boolean isNextpage() {
        return nextpage;
    }

    public void setNextpage(boolean nextpage) {
        this.nextpage = nextpage;
    }
}

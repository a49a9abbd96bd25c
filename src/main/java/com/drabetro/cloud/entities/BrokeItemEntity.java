package com.drabetro.cloud.entities;

import java.io.Serializable;
import java.util.List;

/**
 * A page of BrokeItem entries. list stays null until set, and nextpage and total are false and 0
 * until then.
 */
public class BrokeItemEntity implements Serializable {
    private static final long serialVersionUID = 1L;
    private List<BrokeItem> list;
    private boolean nextpage;
    private int total;

    public List<BrokeItem> getList() {
        return list;
    }

    public void setList(List<BrokeItem> list) {
        this.list = list;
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

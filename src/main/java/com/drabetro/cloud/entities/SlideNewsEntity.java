/*
 * Wraps a list of SlideNewItem together with an int total and a float qtime, all exposed through
 * plain accessors. total is stored on its own and is not derived from the size of lists.
 */
package com.drabetro.cloud.entities;

import java.io.Serializable;
import java.util.List;

public class SlideNewsEntity implements Serializable {
    private static final long serialVersionUID = 1L;
    private List<SlideNewItem> lists;
    private int total;
    private float qtime;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public List<SlideNewItem> getLists() {
        return lists;
    }

    public void setLists(List<SlideNewItem> lists) {
        this.lists = lists;
    }

    /**
     * Prints total and lists but leaves out qtime. The lists part uses the list's own toString.
     */
    @Override
    public String toString() {
        return "SlideNewsEntity [total=" + total + ", lists=" + lists + "]";
    }

    public float getQtime() {
        return qtime;
    }

    public void setQtime(float qtime) {
        this.qtime = qtime;
    }
}

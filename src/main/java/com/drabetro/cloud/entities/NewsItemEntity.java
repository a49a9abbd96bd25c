package com.drabetro.cloud.entities;

import com.drabetro.cloud.entities.NewItem;
import java.io.Serializable;
import java.util.List;

/**
 * A list page plus an optional error string and slide. position and total read 0 if never set.
 */
public class NewsItemEntity implements Serializable {
    private static final long serialVersionUID = 1L;
    private String error;
    private List<NewItem> lists;
    private boolean nextpage;
    private int position;
    /**
     * Serializing a non-null slide throws NotSerializableException unless SlideNewsEntity is
     * itself Serializable.
     */
    private SlideNewsEntity slide;
    private int total;

    public String getError() {
        return error;
    }

    public void setError(String error) {
        this.error = error;
    }

    public List<NewItem> getLists() {
        return lists;
    }

    /**
     * Keeps the given list reference; no copy is taken.
     */
    public void setLists(List<NewItem> lists) {
        this.lists = lists;
    }

    public boolean isNextpage() {
        return nextpage;
    }

    public void setNextpage(boolean nextpage) {
        this.nextpage = nextpage;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public SlideNewsEntity getSlide() {
        return slide;
    }

    public void setSlide(SlideNewsEntity slide) {
        this.slide = slide;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}

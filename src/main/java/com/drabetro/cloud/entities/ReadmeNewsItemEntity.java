package com.drabetro.cloud.entities;

import com.drabetro.cloud.entities.NewItem;
import java.io.Serializable;
import java.util.List;

/**
 * Pairs a contentid and title with a page of NewItem entries. nextpage reads false until set.
 */
public class ReadmeNewsItemEntity implements Serializable {
    private static final long serialVersionUID = 1L;
    private String contentid;
    private List<NewItem> lists;
    private boolean nextpage;
    private String title;

    public String getContentid() {
        return contentid;
    }

    public void setContentid(String contentid) {
        this.contentid = contentid;
    }

    public List<NewItem> getLists() {
        return lists;
    }

    /**
     * Stores the list by reference, so mutations by the caller remain visible here.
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

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}

package com.drabetro.cloud.entities;

import com.drabetro.cloud.entities.NewItem;
import java.io.Serializable;
import java.util.List;

public class ReadmeNewsItemEntity implements Serializable {
    private static final long serialVersionUID = 1L;
    private Q__ReadmeNewsItemEntity__contentid contentid;
    private List<NewItem> lists;
    private boolean nextpage;
    private Q__ReadmeNewsItemEntity__title title;

    public Q__ReadmeNewsItemEntity__contentid getContentid() {
        return contentid;
    }

    public void setContentid(Q__ReadmeNewsItemEntity__contentid contentid) {
        this.contentid = contentid;
    }

    public List<NewItem> getLists() {
        return lists;
    }

    public void setLists(List<NewItem> lists) {
        this.lists = lists;
    }

    public boolean isNextpage() {
        return nextpage;
    }

    public void setNextpage(boolean nextpage) {
        this.nextpage = nextpage;
    }

    public Q__ReadmeNewsItemEntity__title getTitle() {
        return title;
    }

    public void setTitle(Q__ReadmeNewsItemEntity__title title) {
        this.title = title;
    }

    /** type not yet known */
    public static class Q__ReadmeNewsItemEntity__contentid {
    }

    /** type not yet known */
    public static class Q__ReadmeNewsItemEntity__title {
    }
}

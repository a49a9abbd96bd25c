/*
 * Holds one page of a news listing: the ReadmeNewsItemEntity items in lists, a nextpage flag,
 * version, link and status strings, and a SlideNewsEntity block. The class has no logic beyond
 * accessors, so the flag starts as false and the references start as null until set.
 */
package com.drabetro.cloud.entities;

import java.io.Serializable;
import java.util.List;

/**
 * Implements Serializable but declares no serialVersionUID. The JVM therefore derives one from the
 * class shape, and any change to its members can make previously serialized instances unreadable.
 */
public class ReadmeEntity implements Serializable {
    private List<ReadmeNewsItemEntity> lists;
    private boolean nextpage;
    private String version;
    private SlideNewsEntity slides;
    private String link;
    private String status;

    public ReadmeEntity() {
    }

    public List<ReadmeNewsItemEntity> getLists() {
        return lists;
    }

    public void setLists(List<ReadmeNewsItemEntity> lists) {
        this.lists = lists;
    }

    public boolean isNextpage() {
        return nextpage;
    }

    public void setNextpage(boolean nextpage) {
        this.nextpage = nextpage;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public SlideNewsEntity getSlides() {
        return slides;
    }

    public void setSlides(SlideNewsEntity slides) {
        this.slides = slides;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}

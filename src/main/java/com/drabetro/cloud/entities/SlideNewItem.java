package com.drabetro.cloud.entities;

import java.io.Serializable;

/**
 * appid and poster_id are ints and read 0 when unset, while contentid and siteid are strings and
 * read null.
 */
public class SlideNewItem implements Serializable {
    private static final long serialVersionUID = 1L;
    private int appid;
    private String contentid;
    /**
     * The underscore in poster_id carries into getPoster_id and setPoster_id. Renaming the field
     * also changes its serialized name.
     */
    private int poster_id;
    private String siteid;
    private String thumb;
    private String title;
    private String url;

    public int getAppid() {
        return appid;
    }

    public void setAppid(int appid) {
        this.appid = appid;
    }

    public String getContentid() {
        return contentid;
    }

    public void setContentid(String contentid) {
        this.contentid = contentid;
    }

    public int getPoster_id() {
        return poster_id;
    }

    public void setPoster_id(int poster_id) {
        this.poster_id = poster_id;
    }

    public String getSiteid() {
        return siteid;
    }

    public void setSiteid(String siteid) {
        this.siteid = siteid;
    }

    public String getThumb() {
        return thumb;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}

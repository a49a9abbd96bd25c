package com.drabetro.cloud.entities;

import java.io.Serializable;

/**
 * Has the same fields as SlideNewItem minus poster_id and siteid. The two types are separate and
 * share no code.
 */
public class SpecialSlideEntity implements Serializable {
    private static final long serialVersionUID = 1L;
    private int appid;
    private String contentid;
    private String thumb;
    private String title;
    private String url;

    /**
     * appid is an int, so 0 stands for both unset and an explicit zero.
     */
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

package com.drabetro.cloud.entities;

import java.io.Serializable;

/**
 * image and img_url are separate fields, as are link and url. Nothing here keeps either pair in
 * step.
 */
public class ShareEntity implements Serializable {
    private static final long serialVersionUID = 1L;
    private String content;
    private String image;
    private String img_url;
    private String link;
    private String title;
    private String url;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getImg_url() {
        return img_url;
    }

    /**
     * The underscore stays in the accessor names getImg_url and setImg_url.
     */
    public void setImg_url(String img_url) {
        this.img_url = img_url;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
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

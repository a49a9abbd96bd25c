package com.drabetro.zett.bean;

import java.io.Serializable;

/**
 * What the details page shows: the content, its page and its like, favourite and comment state.
 */
public class DetailsWebBean implements Serializable {
    /**
     * Serializable, so it can be passed through Java serialization, and every field is a String.
     * No serialVersionUID is declared. The derived one changes whenever fields are added or
     * removed, and an instance written before such a change can't be read back after it.
     */
    private String contentUrl;
    private String contentId;
    /**
     * isDigg, isCollection and isOpenComment are flags kept as text. Their values have to be
     * compared as strings.
     */
    private String isDigg;
    private String isCollection;
    private String isOpenComment;
    private String img;
    private String title;
    private String content;
    private String type;
    private String ecommerceUrl;

    public String getContentUrl() {
        return contentUrl;
    }

    public void setContentUrl(String contentUrl) {
        this.contentUrl = contentUrl;
    }

    public String getContentId() {
        return contentId;
    }

    public void setContentId(String contentId) {
        this.contentId = contentId;
    }

    public String getIsDigg() {
        return isDigg;
    }

    public void setIsDigg(String isDigg) {
        this.isDigg = isDigg;
    }

    public String getIsCollection() {
        return isCollection;
    }

    public void setIsCollection(String isCollection) {
        this.isCollection = isCollection;
    }

    public String getIsOpenComment() {
        return isOpenComment;
    }

    public void setIsOpenComment(String isOpenComment) {
        this.isOpenComment = isOpenComment;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getEcommerceUrl() {
        return ecommerceUrl;
    }

    public void setEcommerceUrl(String ecommerceUrl) {
        this.ecommerceUrl = ecommerceUrl;
    }
}

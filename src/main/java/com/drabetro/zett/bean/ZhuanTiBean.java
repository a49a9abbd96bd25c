package com.drabetro.zett.bean;

/**
 * A special topic a web page opens (its JSON in the SPECIAL message).
 */
public class ZhuanTiBean {
    /**
     * Same fields as PushBean.ResultBean without image and media, so the two can be filled from
     * one another field by field.
     */
    private String contentUrl;
    private String cid;
    /**
     * Flags arrive as strings and stay null when the key is absent.
     */
    private String isDigg;
    private String isCollection;
    private String isOpenComment;
    private String shareImage;
    private String title;
    /**
     * Keep this spelling, because the field name is the JSON key matched by name.
     */
    private String abstarcts;
    private String type;
    private String ecommerceUrl;

    public String getContentUrl() {
        return contentUrl;
    }

    public void setContentUrl(String contentUrl) {
        this.contentUrl = contentUrl;
    }

    public String getCid() {
        return cid;
    }

    public void setCid(String cid) {
        this.cid = cid;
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

    public String getShareImage() {
        return shareImage;
    }

    public void setShareImage(String shareImage) {
        this.shareImage = shareImage;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getAbstarcts() {
        return abstarcts;
    }

    public void setAbstarcts(String abstarcts) {
        this.abstarcts = abstarcts;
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

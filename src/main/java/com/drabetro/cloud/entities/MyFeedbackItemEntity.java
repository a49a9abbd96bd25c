package com.drabetro.cloud.entities;

import java.io.Serializable;
import java.util.List;

/**
 * One feedback entry. Every field is an object, so each reads null until set, including the images
 * list.
 */
public class MyFeedbackItemEntity implements Serializable {
    private static final long serialVersionUID = 1L;
    private String content;
    private String createdDate;
    private String email;
    private List<String> images;
    private String mobile;
    private String reply;
    private String replyDate;
    /**
     * Java serialization stores fields by name. Renaming type_name means values in the old stream
     * are ignored on read, and the field comes back null.
     */
    private String type_name;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCreatedDate() {
        return createdDate;
    }

    public void setCreatedDate(String createdDate) {
        this.createdDate = createdDate;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public List<String> getImages() {
        return images;
    }

    /**
     * Holds the caller's list by reference.
     */
    public void setImages(List<String> images) {
        this.images = images;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getReply() {
        return reply;
    }

    public void setReply(String reply) {
        this.reply = reply;
    }

    public String getReplyDate() {
        return replyDate;
    }

    public void setReplyDate(String replyDate) {
        this.replyDate = replyDate;
    }

    public String getType_name() {
        return type_name;
    }

    public void setType_name(String type_name) {
        this.type_name = type_name;
    }
}

/*
 * Holds one push notification: its text content, an int modelid and the id of the item it refers
 * to. It is Serializable with a fixed version, and contentid is a String here, unlike the int
 * contentid in NewsDetailEntity.
 */
package com.drabetro.cloud.entities;

import java.io.Serializable;

public class PushNotificationEntity implements Serializable {
    private static final long serialVersionUID = 1L;
    /*内容*/
    private String content;
    private int modelid;
    /*信息的id*/
    private String contentid;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getModelid() {
        return modelid;
    }

    public void setModelid(int modelid) {
        this.modelid = modelid;
    }

    public String getContentid() {
        return contentid;
    }

    public void setContentid(String contentid) {
        this.contentid = contentid;
    }
}

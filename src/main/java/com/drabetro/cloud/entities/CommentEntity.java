package com.drabetro.cloud.entities;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Only create_time is private with accessors; every other field is public and set directly.
 */
public class CommentEntity implements Serializable {
    private static final long serialVersionUID = 1L;
    public ArrayList<com.sohu.cyan.android.sdk.entity.Attachment> attachments;
    public int childComment;
    public long comment_id;
    public ArrayList<com.sohu.cyan.android.sdk.entity.Comment> comments;
    public String content;
    private long create_time;
    public String from;
    public String ip;
    public String ip_location;
    public String metadata;
    public int oppose_count;
    public com.sohu.cyan.android.sdk.entity.Passport passport;
    public int reply_count;
    public long reply_id;
    public float score;
    public int support_count;
    public int top;

    public long getCreate_time() {
        return create_time;
    }

    public void setCreate_time(long create_time) {
        this.create_time = create_time;
    }
}

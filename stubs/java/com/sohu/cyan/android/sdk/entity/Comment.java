// Stand-in for the Sohu Changyan comment SDK (com.sohu.cyan; no registry serves it): only the members the cloud
// generation calls.
package com.sohu.cyan.android.sdk.entity;

import java.io.Serializable;
import java.util.ArrayList;

/** A comment of a topic, with the comments it replies to (comments, oldest first). */
public class Comment implements Serializable {
    public long comment_id;
    public String content;
    public long create_time;
    public int support_count;
    public int oppose_count;
    public int reply_count;
    public int top;
    public String ip;
    public String ip_location;
    public String from;
    public Passport passport;
    public float score;
    public String metadata;
    public int childComment;
    public ArrayList<Comment> comments;
    public ArrayList<Attachment> attachments;
    public long reply_id;
}

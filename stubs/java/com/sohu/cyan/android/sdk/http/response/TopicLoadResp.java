// Stand-in for the Sohu Changyan comment SDK (com.sohu.cyan; no registry serves it): only the members the cloud
// generation calls.
package com.sohu.cyan.android.sdk.http.response;

import com.sohu.cyan.android.sdk.entity.Comment;

import java.io.Serializable;
import java.util.ArrayList;

/** A page of a topic's comments: the newest, the hot ones and the total. */
public class TopicLoadResp implements Serializable {
    public long topic_id;
    public int cmt_sum;
    public ArrayList<Comment> comments;
    public ArrayList<Comment> hots;
}

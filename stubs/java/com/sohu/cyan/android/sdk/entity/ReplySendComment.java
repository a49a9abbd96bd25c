// Stand-in for the Sohu Changyan comment SDK (com.sohu.cyan; no registry serves it): only the members the cloud
// generation calls.
package com.sohu.cyan.android.sdk.entity;

import java.io.Serializable;

/** A comment the user wrote, with the topic it belongs to. */
public class ReplySendComment implements Serializable {
    public long comment_id;
    public String content;
    public long create_time;
    public long topic_id;
    public String topic_title;
    public String topic_url;
}

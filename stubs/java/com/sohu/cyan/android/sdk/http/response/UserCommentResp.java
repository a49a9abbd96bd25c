// Stand-in for the Sohu Changyan comment SDK (com.sohu.cyan; no registry serves it): only the members the cloud
// generation calls.
package com.sohu.cyan.android.sdk.http.response;

import com.sohu.cyan.android.sdk.entity.ReplySendComment;

import java.io.Serializable;
import java.util.ArrayList;

/** A page of the user's own comments and their total. */
public class UserCommentResp implements Serializable {
    public int total_number;
    public ArrayList<ReplySendComment> comments;
}

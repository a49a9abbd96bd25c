package com.drabetro.cloud.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.sohu.cyan.android.sdk.entity.Comment;

import java.util.ArrayList;

/**
 * The comments (Changyan) of a content item: who wrote each and what.
 */
public class CommentFloorAdapter extends CommonListAdapter<Comment> {
    private final String contentId;
    private final int appId;
    private long topicId;

    public CommentFloorAdapter(Context context, String contentId, int appId) {
        // The list stays empty until setData is called.
        this.context = context;
        this.contentId = contentId;
        this.appId = appId;
    }

    public void setData(ArrayList<Comment> comments) {
        setData(context, comments);
    }

    public void setTopicId(long topicId) {
        this.topicId = topicId;
    }

    @Override
    protected View getItemView(int position, View convertView, ViewGroup parent) {
        Comment comment = list.get(position);
        // A comment without a passport shows with an empty name.
        String name = comment.passport == null ? "" : comment.passport.nickname;
        // A full-width colon separates the name from the text, as in "name：text".
        return textRow(convertView, name + "：" + comment.content);
    }
}

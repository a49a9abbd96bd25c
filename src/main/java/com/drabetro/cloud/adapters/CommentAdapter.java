package com.drabetro.cloud.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.sohu.cyan.android.sdk.entity.ReplySendComment;

import java.util.List;

/**
 * The member's own comments.
 */
public class CommentAdapter extends CommonListAdapter<ReplySendComment> {

    public void setComments(Context context, List<ReplySendComment> comments) {
        setData(context, comments);
    }

    @Override
    protected View getItemView(int position, View convertView, ViewGroup parent) {
        ReplySendComment comment = list.get(position);
        return textRow(convertView, comment.content);
    }

    public void addComments(List<ReplySendComment> more) {
        // Builds a new list rather than adding in place, so the list given to setComments is never
        // changed.
        List<ReplySendComment> all = new java.util.ArrayList<>(list);
        // A null batch only redraws.
        if (more != null) {
            all.addAll(more);
        }
        list = all;
        notifyDataSetChanged();
    }
}

package com.drabetro.cloud.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.drabetro.cloud.entities.CommentEntity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The comments of a content item in groups (hot, newest); a comment the member supported is marked.
 */
public class CommentFloorAdapter2 extends CommonListAdapter<CommentEntity> {
    private final String topicSourceId;
    private final int appId;
    private long topicId;
    /**
     * Keyed by comment id. A missing entry or false means not supported.
     */
    private HashMap<Long, Boolean> hotStates = new HashMap<>();
    private HashMap<Long, Boolean> newStates = new HashMap<>();

    public CommentFloorAdapter2(Context context, String topicSourceId, int appId) {
        // The list stays empty until setList is called.
        this.context = context;
        this.topicSourceId = topicSourceId;
        this.appId = appId;
    }

    public void setList(ArrayList<CommentEntity> comments) {
        setData(context, comments);
    }

    public void addList(List<CommentEntity> comments) {
        addData(comments);
    }

    public void setTopicId(long topicId) {
        this.topicId = topicId;
    }

    /** Which hot comments the member supported (by comment id). */
    public void setHotStates(HashMap<Long, Boolean> states) {
        // Null resets to no supported comments. The given map is kept, not copied.
        hotStates = states == null ? new HashMap<Long, Boolean>() : states;
        notifyDataSetChanged();
    }

    public void setNewStates(HashMap<Long, Boolean> states) {
        newStates = states == null ? new HashMap<Long, Boolean>() : states;
        notifyDataSetChanged();
    }

    @Override
    protected View getItemView(int position, View convertView, ViewGroup parent) {
        CommentEntity comment = list.get(position);
        // Support in either group marks the row. Boolean.TRUE.equals treats a missing entry as
        // false.
        boolean supported = Boolean.TRUE.equals(hotStates.get(comment.comment_id)) || Boolean.TRUE.equals(newStates.get(comment.comment_id));
        return textRow(convertView, (supported ? "♥ " : "") + comment.content);
    }
}

package com.drabetro.cloud.invite;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.drabetro.cloud.entities.InviteCodeEntity;
import com.drabetro.zett.R;

import java.util.List;

/**
 * The member's invitation records under one pinned heading: when, how many were invited and how many joined.
 */
public class InviteRecordAdapter extends BaseExpandableListAdapter {
    private final Context context;
    private final List<InviteCodeEntity.CodeItem> records;

    public InviteRecordAdapter(Context context, List<InviteCodeEntity.CodeItem> records) {
        this.context = context;
        this.records = records;
    }

    @Override
    public int getGroupCount() {
        // A single group, the heading, with every record as its child.
        return 1;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return records.size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        // The group's object is the whole record list.
        return records;
    }

    @Override
    public InviteCodeEntity.CodeItem getChild(int groupPosition, int childPosition) {
        return records.get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Ids are plain positions, which is why hasStableIds returns false.
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        // A recycled view is reused only if it is a TextView; otherwise a new one is made.
        TextView row = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
        row.setPadding(24, 20, 24, 20);
        row.setText(R.string.invite_code);
        return row;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        InviteCodeEntity.CodeItem record = getChild(groupPosition, childPosition);
        TextView row = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
        // Children are indented 48 px against the heading's 24, so they sit under it.
        row.setPadding(48, 20, 24, 20);
        // Reads time, invited count, then joined count, e.g. "… 5 / 3" for five invited and three
        // joined.
        row.setText(record.getTime() + "   " + record.getInvitenum() + " / " + record.getInvitenumok());
        // Set on every bind, so a recycled row never keeps another record's colour.
        row.setBackgroundColor(record.getBgcolorD());
        return row;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Rows are for display only.
        return false;
    }
}

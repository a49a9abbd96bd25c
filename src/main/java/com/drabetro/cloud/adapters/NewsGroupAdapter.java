package com.drabetro.cloud.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.drabetro.cloud.entities.ImportantNewsEntity;
import com.drabetro.cloud.views.IphoneTreeView;

import java.util.ArrayList;
import java.util.List;

/**
 * The important news grouped by day: a title row per group, its news under it.
 */
public class NewsGroupAdapter extends BaseExpandableListAdapter {
    private final Context context;
    private final IphoneTreeView treeView;
    private List<String> groupTitles;
    private List<List<ImportantNewsEntity.ImportantNews>> groups;
    private final List<Integer> groupStates = new ArrayList<>();

    public NewsGroupAdapter(ArrayList<String> groupTitles, ArrayList<List<ImportantNewsEntity.ImportantNews>> groups, IphoneTreeView treeView,
                            Context context) {
        this.context = context;
        this.treeView = treeView;
        setData(groupTitles, groups);
    }

    public void setData(ArrayList<String> groupTitles, ArrayList<List<ImportantNewsEntity.ImportantNews>> groups) {
        // A null list becomes an empty one, so getGroupCount returns 0 instead of throwing.
        this.groupTitles = groupTitles == null ? new ArrayList<String>() : groupTitles;
        // titles and groups may differ in length; getChildrenCount copes with that, but getChild
        // does not.
        this.groups = groups == null ? new ArrayList<List<ImportantNewsEntity.ImportantNews>>() : groups;
        // Both fields are set before the refresh, so the view never pairs new titles with old
        // groups.
        notifyDataSetChanged();
    }

    /** The row over the list that shows the first group's title. */
    public TextView createHeaderView(Context context) {
        TextView header = new TextView(context);
        header.setPadding(24, 12, 24, 12);
        // AbsListView.LayoutParams because the header goes into a list view; the height is a fixed
        // 64 pixels.
        header.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, 64));
        // With no groups the header shows empty text rather than failing on get(0).
        header.setText(groupTitles.isEmpty() ? "" : groupTitles.get(0));
        return header;
    }

    /** Marks a group open (1) or closed (0). */
    public void setGroupState(int group, int state) {
        // Pads with closed (0) entries so any index can be set; on an empty list setGroupState(3,
        // 1) gives [0, 0, 0, 1].
        while (groupStates.size() <= group) {
            groupStates.add(0);
        }
        groupStates.set(group, state);
    }

    @Override
    public int getGroupCount() {
        return groupTitles.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A group past the end of groups, or one with a null list, counts as having no children.
        return groupPosition < groups.size() && groups.get(groupPosition) != null ? groups.get(groupPosition).size() : 0;
    }

    @Override
    public String getGroup(int groupPosition) {
        return groupTitles.get(groupPosition);
    }

    @Override
    public ImportantNewsEntity.ImportantNews getChild(int groupPosition, int childPosition) {
        // Unlike getChildrenCount there is no guard here, so positions must be under the counts.
        return groups.get(groupPosition).get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        // Ids are plain positions, so they are not stable across data changes.
        return false;
    }

    private TextView row(View convertView, CharSequence text, int indent) {
        // Group and child rows are both TextViews, so either can reuse the other's row; padding
        // and text are always reset.
        TextView row = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
        row.setPadding(indent, 20, 24, 20);
        row.setText(text);
        return row;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        return row(convertView, getGroup(groupPosition), 24);
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        // Children are indented 48 against 24 for groups.
        return row(convertView, getChild(groupPosition, childPosition).getTitle(), 48);
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }
}

package com.drabetro.cloud.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.drabetro.cloud.entities.CityEntity;
import com.drabetro.cloud.views.IphoneTreeView;

import java.util.ArrayList;
import java.util.List;

/**
 * The cities grouped by letter: a letter row per group, its cities under it.
 */
public class CityGroupAdapter extends BaseExpandableListAdapter {
    private final Context context;
    private final IphoneTreeView treeView;
    private List<CityEntity.CityGroup> groups;
    private final List<Integer> groupStates = new ArrayList<>();

    public CityGroupAdapter(Context context, List<CityEntity.CityGroup> groups, IphoneTreeView treeView) {
        this.context = context;
        this.treeView = treeView;
        setCityGroups(groups);
    }

    public void setCityGroups(List<CityEntity.CityGroup> groups) {
        // Null means no groups. The given list is kept, not copied.
        this.groups = groups == null ? new ArrayList<CityEntity.CityGroup>() : groups;
        notifyDataSetChanged();
    }

    /** The row over the list that shows the first group's title. */
    public TextView createHeaderView(Context context) {
        // The group list is read once here, so later setCityGroups calls don't change this text.
        TextView header = new TextView(context);
        header.setPadding(24, 12, 24, 12);
        // The header is a fixed 64 px high and spans the full list width.
        header.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, 64));
        header.setText(groups.isEmpty() ? "" : groups.get(0).getName());
        return header;
    }

    /** Marks a group open (1) or closed (0). */
    public void setGroupState(int group, int state) {
        // Pads with closed (0) entries so any group index can be set. Group 5 on an empty list
        // adds six entries.
        while (groupStates.size() <= group) {
            groupStates.add(0);
        }
        groupStates.set(group, state);
    }

    @Override
    public int getGroupCount() {
        return groups.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A group without a city list counts as having no cities.
        return groups.get(groupPosition).getCitys() == null ? 0 : groups.get(groupPosition).getCitys().size();
    }

    @Override
    public CityEntity.CityGroup getGroup(int groupPosition) {
        return groups.get(groupPosition);
    }

    @Override
    public CityEntity.CityGroup.City getChild(int groupPosition, int childPosition) {
        // Unlike getChildrenCount, this needs the group's city list to exist.
        return groups.get(groupPosition).getCitys().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are positions, so they change when the groups change. hasStableIds reports this.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Child ids are unique only within their group, since every group starts at 0.
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    /**
     * indent is the left padding in pixels: 24 for letters, 48 for cities.
     */
    private TextView row(View convertView, CharSequence text, int indent) {
        // Group and child rows are both TextViews, so either kind can reuse the other.
        TextView row = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
        row.setPadding(indent, 20, 24, 20);
        row.setText(text);
        return row;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        return row(convertView, getGroup(groupPosition).getName(), 24);
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        return row(convertView, getChild(groupPosition, childPosition).getName(), 48);
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }
}

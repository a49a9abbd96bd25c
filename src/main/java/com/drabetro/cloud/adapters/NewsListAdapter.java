package com.drabetro.cloud.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.drabetro.cloud.base.NewsItemUtils;
import com.drabetro.cloud.entities.NewItem;

import java.util.ArrayList;
import java.util.List;

/**
 * A column's news list: each item drawn in its style (NewsItemUtils) for the column's category.
 */
public class NewsListAdapter extends BaseAdapter {
    protected final Context context;
    protected List<NewItem> list;
    protected final int categoryId;
    protected final ListView listView;

    public NewsListAdapter(Context context, List<NewItem> list, ListView listView) {
        // Lists without a column pass Integer.MAX_VALUE as the category, the same value the search
        // constructor uses.
        this(context, list, Integer.MAX_VALUE, listView);
    }

    /** showSummary: the list of a search, whose items are shown as they come. */
    public NewsListAdapter(Context context, List<NewItem> list, boolean showSummary, ListView listView) {
        this(context, list, Integer.MAX_VALUE, listView);
    }

    public NewsListAdapter(Context context, List<NewItem> list, int categoryId, ListView listView) {
        this.context = context;
        // A null list becomes empty. A given list is kept as it is, so the caller's changes show
        // after notifyDataSetChanged.
        this.list = list == null ? new ArrayList<NewItem>() : list;
        this.categoryId = categoryId;
        this.listView = listView;
    }

    public List<NewItem> getList() {
        return list;
    }

    public List<NewItem> getDataList() {
        return list;
    }

    /** Shows these items instead of the ones before. */
    public void setData(Context context, List<NewItem> items) {
        // Unlike the constructor, this copies the items, so later changes to the caller's list do
        // not reach the adapter.
        list = items == null ? new ArrayList<NewItem>() : new ArrayList<NewItem>(items);
        notifyDataSetChanged();
    }

    public void clear() {
        // Empties the list in place; if it is the caller's list from the constructor, that list
        // empties too.
        list.clear();
        notifyDataSetChanged();
    }

    public void clearList() {
        clear();
    }

    public void addList(List<NewItem> more) {
        if (more != null) {
            list.addAll(more);
        }
        // The refresh runs even when more is null.
        notifyDataSetChanged();
    }

    public void appendList(List<NewItem> more) {
        addList(more);
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public NewItem getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The row's look is decided by NewsItemUtils from the item, its position, the category and
        // the list view.
        return NewsItemUtils.getNewsItemView(context, getItem(position), position, categoryId, convertView, parent, listView);
    }
}

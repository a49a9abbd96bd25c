package com.drabetro.cloud.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * A list adapter over a list of items; a subclass draws each item (getItemView).
 */
public abstract class CommonListAdapter<T> extends BaseAdapter {
    protected Context context;
    protected List<T> list = new ArrayList<>();

    public void setData(Context context, List<T> list) {
        this.context = context;
        // The given list is kept, not copied, so addData and clear change the caller's list too.
        // Null becomes an empty list.
        this.list = list == null ? new ArrayList<T>() : list;
        notifyDataSetChanged();
    }

    public void setList(Context context, List<T> list) {
        setData(context, list);
    }

    public void updateList(List<T> list) {
        // Keeps the context last given.
        setData(context, list);
    }

    public void addData(List<T> more) {
        // A null batch adds nothing and skips the redraw.
        if (more != null) {
            list.addAll(more);
            notifyDataSetChanged();
        }
    }

    public void clear() {
        list.clear();
        notifyDataSetChanged();
    }

    public List<T> getList() {
        return list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public T getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they shift whenever items are added or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return getItemView(position, convertView, parent);
    }

    protected abstract View getItemView(int position, View convertView, ViewGroup parent);

    /** A plain one-line row with the text (reusing the recycled row). */
    protected TextView textRow(View convertView, CharSequence text) {
        // Only a recycled TextView is reused. Any other recycled view is replaced.
        TextView row = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
        row.setPadding(24, 24, 24, 24);
        row.setText(text);
        return row;
    }
}

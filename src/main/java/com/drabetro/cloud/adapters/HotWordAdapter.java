package com.drabetro.cloud.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import java.util.List;

/**
 * The hot search words.
 */
public class HotWordAdapter extends CommonListAdapter<String> {

    /**
     * Empty until setData, which also supplies the context for rows.
     */
    public HotWordAdapter() {
    }

    @Override
    protected View getItemView(int position, View convertView, ViewGroup parent) {
        String item = list.get(position);
        return textRow(convertView, item);
    }
}

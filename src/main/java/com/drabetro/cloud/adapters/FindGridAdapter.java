package com.drabetro.cloud.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import com.drabetro.cloud.entities.MenuEntity;
import java.util.List;

/**
 * The menus of the discover grid.
 */
public class FindGridAdapter extends CommonListAdapter<MenuEntity> {

    public FindGridAdapter(Context context, List<MenuEntity> list) {
        // A null list gives an empty grid.
        setData(context, list);
    }

    @Override
    protected View getItemView(int position, View convertView, ViewGroup parent) {
        MenuEntity item = list.get(position);
        return textRow(convertView, item.getName());
    }
}

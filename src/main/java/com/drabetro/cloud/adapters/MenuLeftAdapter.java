package com.drabetro.cloud.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import com.drabetro.cloud.entities.MenuEntity;
import java.util.List;

/**
 * The menus of the left menu, the chosen one marked.
 */
public class MenuLeftAdapter extends CommonListAdapter<MenuEntity> {

    public MenuLeftAdapter(Context context, List<MenuEntity> list) {
        setData(context, list);
    }

    /**
     * Starts at 0, so the first menu is marked until another is set.
     */
    private int selectedPosition;

    public void setSelectedPosition(int position) {
        selectedPosition = position;
        notifyDataSetChanged();
    }

    @Override
    protected View getItemView(int position, View convertView, ViewGroup parent) {
        MenuEntity item = list.get(position);
        // A position outside the list marks nothing.
        return textRow(convertView, (position == selectedPosition ? "▶ " : "") + item.getName());
    }
}

package com.drabetro.cloud.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import com.drabetro.cloud.entities.MenuEntity;
import java.util.List;

/**
 * The kits (apps) of the right menu.
 */
public class MenuRightAdapter extends CommonListAdapter<MenuEntity> {

    /**
     * Empty until setData, which also supplies the context for rows.
     */
    public MenuRightAdapter() {
    }

    @Override
    protected View getItemView(int position, View convertView, ViewGroup parent) {
        MenuEntity item = list.get(position);
        return textRow(convertView, item.getName());
    }
}

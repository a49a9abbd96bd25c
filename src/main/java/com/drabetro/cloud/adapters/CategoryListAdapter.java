package com.drabetro.cloud.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import com.drabetro.cloud.entities.MenuChildEntity;
import com.drabetro.cloud.listener.MenuChangeListener;
import java.util.List;

/**
 * The channels of a column (removed ones when removed).
 */
public class CategoryListAdapter extends CommonListAdapter<MenuChildEntity> {

    public CategoryListAdapter(Context context, List<MenuChildEntity> list) {
        setData(context, list);
    }

    public CategoryListAdapter(Context context, List<MenuChildEntity> list, boolean removed) {
        setData(context, list);
    }

    private MenuChangeListener listener;

    public void setListener(MenuChangeListener listener) {
        this.listener = listener;
    }

    public void addMenu(MenuChildEntity menu) {
        // Only additions reach the listener.
        list.add(menu);
        notifyDataSetChanged();
        if (listener != null) {
            listener.onMenuAdded(menu);
        }
    }

    public void removeMenu(MenuChildEntity menu) {
        // Removes the first equal channel. An absent one changes nothing but the redraw.
        list.remove(menu);
        notifyDataSetChanged();
    }

    public void refreshData(List<MenuChildEntity> menus) {
        // Keeps the existing context. Null menus give an empty list.
        setData(context, menus);
    }

    @Override
    protected View getItemView(int position, View convertView, ViewGroup parent) {
        MenuChildEntity item = list.get(position);
        return textRow(convertView, item.getName());
    }
}

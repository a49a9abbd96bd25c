package com.drabetro.cloud.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.drabetro.cloud.entities.MenuChildEntity;
import com.drabetro.cloud.listener.MenuChangeListener;

import java.util.ArrayList;
import java.util.List;

/**
 * The subscribed channels of the channel editor, with a last "+" cell. In edit mode a tap removes a channel; the
 * chosen channel is marked.
 */
public class CategoryGridAdapter extends CommonListAdapter<MenuChildEntity> {
    private boolean editMode;
    private boolean changed;
    private MenuChildEntity selectedEntity;
    private MenuChangeListener menuChangeListener;

    public CategoryGridAdapter(Context context, ArrayList<MenuChildEntity> menus) {
        setData(context, menus);
    }

    public void setMenuChangeListener(MenuChangeListener listener) {
        this.menuChangeListener = listener;
    }

    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
        notifyDataSetChanged();
        if (menuChangeListener != null) {
            menuChangeListener.onEditModeChanged(editMode);
        }
    }

    public void setSelectedEntity(MenuChildEntity entity) {
        selectedEntity = entity;
        notifyDataSetChanged();
    }

    public MenuChildEntity getSelectedEntity() {
        return selectedEntity;
    }

    public int getSelectedPosition() {
        // An entity not in the list, or no choice at all, maps to 0, the first channel.
        return Math.max(0, list.indexOf(selectedEntity));
    }

    public void addItem(int position, MenuChildEntity entity) {
        // Clamps the position, so -1 inserts first and any position past the end appends.
        list.add(Math.max(0, Math.min(position, list.size())), entity);
        changed = true;
        notifyDataSetChanged();
    }

    public void removeItem(MenuChildEntity entity) {
        // Once set, changed stays true. Removing an absent channel leaves it as it was.
        changed |= list.remove(entity);
        notifyDataSetChanged();
    }

    public boolean isChanged() {
        return changed;
    }

    public List<MenuChildEntity> getMenus() {
        // This is the live list, so edits here change the grid.
        return list;
    }

    public List<MenuChildEntity> getEditedMenus() {
        // Returns a copy, so later grid edits don't reach the returned list.
        return new ArrayList<>(list);
    }

    /** The channels and the last "+" cell. */
    @Override
    public int getCount() {
        return list.size() + 1;
    }

    @Override
    public MenuChildEntity getItem(int position) {
        // The "+" cell has no entity, so this returns null there.
        return position < list.size() ? list.get(position) : null;
    }

    @Override
    protected View getItemView(int position, View convertView, ViewGroup parent) {
        if (position == list.size()) {
            // The "+" cell is never marked and never shows the remove sign.
            return textRow(convertView, "+");
        }
        MenuChildEntity item = list.get(position);
        // Marks by identity, while getSelectedPosition matches by equals.
        String mark = item == selectedEntity ? "▶ " : "";
        return textRow(convertView, mark + item.getName() + (editMode ? " ✕" : ""));
    }
}

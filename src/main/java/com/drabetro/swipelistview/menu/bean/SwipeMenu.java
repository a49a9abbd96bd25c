package com.drabetro.swipelistview.menu.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * The buttons of a swiped list row.
 */
public class SwipeMenu {
    private final List<SwipeMenuItem> items = new ArrayList<>();

    public void addMenuItem(SwipeMenuItem item) {
        items.add(item);
    }

    /**
     * Returns the live list. Buttons appear in the order they were added.
     */
    public List<SwipeMenuItem> getMenuItems() {
        return items;
    }
}

package com.drabetro.swipelistview.menu.interfaces;

import com.drabetro.swipelistview.menu.bean.SwipeMenu;

/** Adds the buttons of a swiped row. */
public interface SwipeMenuCreator {
    /**
     * Receives a new, empty menu on every swipe; add items in display order.
     */
    void buildMenu(SwipeMenu menu);
}

package com.drabetro.swipelistview.menu.interfaces;

import com.drabetro.swipelistview.menu.bean.SwipeMenu;

/** Told which button (index) of which row (position) was tapped. */
public interface OnMenuItemClickListener {
    /**
     * position excludes the header row; index is the button's place in menu.
     */
    void onMenuItemClick(int position, SwipeMenu menu, int index);
}

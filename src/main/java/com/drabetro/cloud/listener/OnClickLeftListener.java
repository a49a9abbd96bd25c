package com.drabetro.cloud.listener;

import com.drabetro.cloud.entities.MenuEntity;

/** Told which menu of the left menu was tapped. */
public interface OnClickLeftListener {
    /**
     * position is the tapped menu's index in the left menu.
     */
    void onMenuClick(MenuEntity menu, int position);
}

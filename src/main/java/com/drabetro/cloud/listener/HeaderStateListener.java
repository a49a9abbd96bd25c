package com.drabetro.cloud.listener;

import com.drabetro.cloud.entities.MenuEntity;

/** Told when the home screen's menu moves to another menu (a tap in the left menu is one). */
public interface HeaderStateListener extends OnClickLeftListener {
    void onMenuChanged(MenuEntity menu, int position);

    /**
     * A left-menu tap reaches onMenuChanged through this default unless an implementer overrides
     * it.
     */
    @Override
    default void onMenuClick(MenuEntity menu, int position) {
        onMenuChanged(menu, position);
    }
}

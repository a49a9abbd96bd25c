package com.drabetro.cloud.listener;

import com.drabetro.cloud.entities.MenuChildEntity;

/** Told of changes on the channel editing screen. */
public interface MenuChangeListener {
    /**
     * True when the screen enters edit mode, false when it leaves it.
     */
    void onEditModeChanged(boolean editable);

    /**
     * Called with the channel that was added.
     */
    void onMenuAdded(MenuChildEntity entity);
}

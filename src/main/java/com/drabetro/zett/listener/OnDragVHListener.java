package com.drabetro.zett.listener;

/**
 * A view holder told when its item is picked up for dragging and when it is put down.
 */
public interface OnDragVHListener {
    void onItemSelected();

    /**
     * Called from clearView, whether the drag was dropped or cancelled.
     */
    void onItemFinish();
}

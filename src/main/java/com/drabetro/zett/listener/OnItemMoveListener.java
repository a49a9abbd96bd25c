package com.drabetro.zett.listener;

/**
 * An adapter whose items can be dragged to another place.
 */
public interface OnItemMoveListener {
    /**
     * Called for each step of a drag, with the adapter positions of both holders.
     */
    void onItemMove(int fromPosition, int toPosition);
}

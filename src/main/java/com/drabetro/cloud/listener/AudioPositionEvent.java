package com.drabetro.cloud.listener;

/** Posted (EventBus) when a detail screen pages to another item of its list. */
public class AudioPositionEvent {
    /**
     * The index of the item now shown, within the detail screen's list.
     */
    public final int position;

    public AudioPositionEvent(int position) {
        this.position = position;
    }
}

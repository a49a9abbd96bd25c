package com.drabetro.cloud.listener;

import com.drabetro.cloud.entities.PersonalServiceItemEntity;

/** Told of the subscribed services' list: whether it loaded empty, and a service taken out of it. */
public interface PersonalServiceListener {
    /**
     * isEmpty is true when the loaded list has no services.
     */
    void onLoadFinished(boolean isEmpty);

    /**
     * Called with the service taken out of the subscribed list.
     */
    void addToUnselected(PersonalServiceItemEntity service);
}

package com.drabetro.cloud.helper;

import android.app.Activity;
import android.view.View;

import com.drabetro.cloud.database.ReadedItemDao;

/** Marks a tapped list row as read. */
public class ItemClickTracker {

    /**
     * Only a pass-through: the rules for marking a row as read live in ReadedItemDao.
     */
    public static void onItemClicked(Activity activity, View row) {
        ReadedItemDao.markAsRead(activity, row);
    }
}

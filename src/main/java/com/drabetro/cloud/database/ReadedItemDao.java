package com.drabetro.cloud.database;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.TextView;

import com.drabetro.zett.R;

import java.util.HashSet;
import java.util.Set;

/**
 * The items the reader has opened (by content id), kept on the phone; a read item's title is grey in the lists.
 */
public class ReadedItemDao {
    /**
     * Opaque ARGB greys: read titles light, unread titles dark.
     */
    private static final int READ_COLOR = 0xff999999;
    private static final int UNREAD_COLOR = 0xff333333;

    private static SharedPreferences store(Context context) {
        return context.getSharedPreferences("cloud_read_items", Context.MODE_PRIVATE);
    }

    public static void saveReadItem(Context context, String contentId) {
        if (contentId == null) {
            // null ids are never stored, and isRead reports null as unread.
            return;
        }
        // Copied because the set getStringSet returns must not be changed, and putting back that
        // same instance may not be saved.
        Set<String> ids = new HashSet<>(store(context).getStringSet("ids", new HashSet<String>()));
        ids.add(contentId);
        // apply() writes in the background. The set only ever grows.
        store(context).edit().putStringSet("ids", ids).apply();
    }

    public static void markRead(Context context, String contentId) {
        saveReadItem(context, contentId);
    }

    public static void insertReadedItem(Context context, String contentId) {
        saveReadItem(context, contentId);
    }

    public static boolean isRead(Context context, String contentId) {
        return contentId != null && store(context).getStringSet("ids", new HashSet<String>()).contains(contentId);
    }

    /** Greys the title of a tapped list row. */
    public static void markAsRead(Context context, View row) {
        // Only recolours the view and stores nothing; saveReadItem records the id.
        View title = row == null ? null : row.findViewById(R.id.news_item_title);
        if (title instanceof TextView) {
            ((TextView) title).setTextColor(READ_COLOR);
        }
    }

    public static void markRead(Context context, View row) {
        markAsRead(context, row);
    }

    public static void markReaded(Context context, View row) {
        markAsRead(context, row);
    }

    /** The title's colour for the item's read state (1: read). */
    public static void setReadedState(Context context, int isReaded, TextView title) {
        // Any value other than 1 counts as unread.
        title.setTextColor(isReaded == 1 ? READ_COLOR : UNREAD_COLOR);
    }
}

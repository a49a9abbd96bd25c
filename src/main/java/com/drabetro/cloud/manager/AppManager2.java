package com.drabetro.cloud.manager;

import android.content.Context;
import android.content.SharedPreferences;

import com.drabetro.cloud.entities.MenuEntity;

/**
 * Whether a menu has news since the member last opened it (its version, stored when it is opened).
 */
public class AppManager2 {
    private static final AppManager2 instance = new AppManager2();

    public static AppManager2 getInstance() {
        return instance;
    }

    private static SharedPreferences store(Context context) {
        // Versions are kept under the menu id as a string.
        return context.getSharedPreferences("cloud_menu_versions", Context.MODE_PRIVATE);
    }

    public boolean hasUpdate(MenuEntity menu, Context context) {
        // A menu never opened compares against 0, so any version above 0 counts as news. A null
        // menu never has news.
        return menu != null && menu.getVersion() > store(context).getInt(String.valueOf(menu.getMenuid()), 0);
    }

    public void clearUpdate(MenuEntity menu, Context context) {
        if (menu != null) {
            // Stores the current version, so hasUpdate stays false until the version rises. apply
            // writes in the background.
            store(context).edit().putInt(String.valueOf(menu.getMenuid()), menu.getVersion()).apply();
        }
    }
}

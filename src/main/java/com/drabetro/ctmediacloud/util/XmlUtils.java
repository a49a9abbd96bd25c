package com.drabetro.ctmediacloud.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The SDK's stored settings (cache time, device UUID) in shared preferences.
 */
public class XmlUtils {
    private static XmlUtils instance;
    private final SharedPreferences preferences;

    private XmlUtils(Context context) {
        // The application context, so the singleton holds on to no activity.
        preferences = context.getApplicationContext().getSharedPreferences("ctmediacloud", Context.MODE_PRIVATE);
    }

    /**
     * Synchronized so two threads create only one instance. The first caller's context is used.
     */
    public static synchronized XmlUtils getInstance(Context context) {
        if (instance == null) {
            instance = new XmlUtils(context);
        }
        return instance;
    }

    public void saveKey(String key, String value) {
        // apply writes to disk in the background; reads right after already see the new value.
        preferences.edit().putString(key, value).apply();
    }

    public String getKeyStringValue(String key, String defValue) {
        return preferences.getString(key, defValue);
    }
}

package com.drabetro.cloud.base;

import android.app.Application;

/**
 * The cloud generation's application (not the app's: nothing declares it). It keeps the switches the settings
 * screens change: debug logging, and loading pictures on Wi-Fi only.
 */
public class CmsCloudApplication extends Application {
    /**
     * Static, so both switches start false and reset when the process ends.
     */
    public static boolean DEBUG_LOG;
    public static boolean isOnlyWifiLoadImage;
}

package com.drabetro.cloud.utils;

import android.util.Log;

import com.drabetro.cloud.base.CmsCloudApplication;

/** Debug log of the cloud generation (only with debug logging on). */
public class LogUtils {

    public static void log(String tag, String message) {
        if (CmsCloudApplication.DEBUG_LOG) {
            // A null message is logged as "null".
            Log.d(tag, String.valueOf(message));
        }
    }
}

package com.drabetro.zett.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.provider.Settings;

/**
 * The device id sent when registering: the system no longer hands apps the IMEI, so the device's
 * Android id stands for it.
 */
public class MobileInfoUtil {

    @SuppressLint("HardwareIds")
    public static String getIMEI(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        // A null id becomes "", so callers always get a string.
        return id == null ? "" : id;
    }
}

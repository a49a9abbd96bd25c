package com.tencent.qqlive.utils;

import android.content.Context;

import androidx.core.content.ContextCompat;

import com.tencent.qqlive.modules.vb.vmtplayer.impl.VMTPlayerInitConfig;

import java.util.Collection;

/**
 * App-level helpers of the player SDK: strings of the app's resources and empty checks.
 */
public final class AppUtils {
    private AppUtils() {
    }

    public static Context getContext() {
        return VMTPlayerInitConfig.getAppContext();
    }

    public static String getString(int resId) {
        return getContext().getString(resId);
    }

    public static int getColor(int resId) {
        return ContextCompat.getColor(getContext(), resId);
    }

    public static boolean floatEquals(float a, float b) {
        return Math.abs(a - b) < 1e-6f;
    }

    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }
}

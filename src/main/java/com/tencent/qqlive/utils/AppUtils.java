package com.tencent.qqlive.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;

import com.tencent.qqlive.modules.vb.vmtplayer.impl.VMTPlayerInitConfig;

import java.util.Collection;

/**
 * App-level helpers of the player SDK: strings of the app's resources and empty checks.
 */
public final class AppUtils {
    private AppUtils() {
    }

    public static Context getContext() {
        // Null before VMTPlayerInitConfig.init, so the resource helpers below must not be called
        // until then.
        return VMTPlayerInitConfig.getAppContext();
    }

    public static String getString(int resId) {
        return getContext().getString(resId);
    }

    public static int getColor(int resId) {
        return ContextCompat.getColor(getContext(), resId);
    }

    /** The drawable tinted with the colour; null when the drawable can't be had. */
    public static Drawable getTintedDrawable(int drawableRes, int colorRes) {
        Drawable drawable = ContextCompat.getDrawable(getContext(), drawableRes);
        if (drawable == null) {
            return null;
        }
        // Mutated first, so tinting does not change the drawable state that other users of the
        // resource share.
        drawable = DrawableCompat.wrap(drawable.mutate());
        DrawableCompat.setTint(drawable, getColor(colorRes));
        return drawable;
    }

    public static boolean floatEquals(float a, float b) {
        // The tolerance is absolute: 1.5f and 1.5000005f count as equal.
        return Math.abs(a - b) < 1e-6f;
    }

    public static boolean isEmpty(Collection<?> collection) {
        // Null counts as empty.
        return collection == null || collection.isEmpty();
    }
}

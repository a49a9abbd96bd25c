package com.drabetro.zett.utils;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;

/**
 * dp/px conversion and screen sizes from the system display metrics.
 */
public final class DensityUtils {

    /**
     * Read once when the class loads. Unlike getScreenWidth/getScreenHeight, these do not follow a
     * later rotation.
     */
    public static final float DIM_SCREEN_WIDTH = Resources.getSystem().getDisplayMetrics().widthPixels;
    public static final float DIM_SCREEN_HEIGHT = Resources.getSystem().getDisplayMetrics().heightPixels;

    private DensityUtils() {
    }

    private static DisplayMetrics metrics() {
        // These are the system's metrics, not a context's own configuration.
        return Resources.getSystem().getDisplayMetrics();
    }

    public static int dip2px(float dp) {
        // Adding 0.5 rounds to the nearest pixel for positive values: 10 dp at density 2.75 is
        // 27.5, which becomes 28 px.
        return (int) (dp * metrics().density + 0.5f);
    }

    public static int dip2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int dp2px(float dp) {
        return dip2px(dp);
    }

    public static int px2dip(float px) {
        return (int) (px / metrics().density + 0.5f);
    }

    public static int getScreenWidth() {
        return metrics().widthPixels;
    }

    public static int getScreenHeight() {
        return metrics().heightPixels;
    }

    public static int getStatusBarHeight(Context context) {
        Resources resources = context.getResources();
        int id = resources.getIdentifier("status_bar_height", "dimen", "android");
        // 0 when the system has no such dimension.
        return id > 0 ? resources.getDimensionPixelSize(id) : 0;
    }
}

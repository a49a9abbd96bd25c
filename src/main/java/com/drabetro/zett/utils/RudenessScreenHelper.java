package com.drabetro.zett.utils;

import android.content.Context;

/**
 * Converts the older app's design sizes, given in points, to pixels of this screen.
 */
public class RudenessScreenHelper {
    /**
     * A point is 1/72 inch: at 320 xdpi, 36 pt gives 36 × 320 / 72 = 160 px.
     */
    public static float pt2px(Context context, float value) {
        return value * context.getResources().getDisplayMetrics().xdpi / 72f;
    }
}

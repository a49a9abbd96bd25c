package com.drabetro.zett.utils;

import android.view.View;

/**
 * Status bar helpers of the older app, done by utilcodex's BarUtils.
 */
public class BarUtils {

    /** Moves the view down by the status bar's height. */
    public static void addMarginTopEqualStatusBarHeight(View view) {
        // The full name is needed because this class has the same simple name.
        com.blankj.utilcode.util.BarUtils.addMarginTopEqualStatusBarHeight(view);
    }
}

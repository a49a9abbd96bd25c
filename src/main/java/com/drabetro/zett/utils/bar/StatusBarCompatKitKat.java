package com.drabetro.zett.utils.bar;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

/**
 * Status bar colour and translucency on Android 4.4, which has no status bar colour: the window is made
 * translucent and a view of the status bar's height, in the colour, is put under it.
 */
class StatusBarCompatKitKat {
    private static final String TAG_FAKE_STATUS_BAR_VIEW = "statusBarView";

    static void setStatusBarColor(Activity activity, int statusColor) {
        Window window = activity.getWindow();
        // The translucent flag lets the window draw under the status bar, where the coloured view
        // sits.
        window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        ViewGroup decorView = (ViewGroup) window.getDecorView();
        // Found by tag, so a repeated call recolours the one view instead of adding another.
        View statusBarView = decorView.findViewWithTag(TAG_FAKE_STATUS_BAR_VIEW);
        if (statusBarView == null) {
            statusBarView = new View(activity);
            statusBarView.setTag(TAG_FAKE_STATUS_BAR_VIEW);
            int resId = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
            // Without the system dimen the view is zero high and shows nothing.
            int height = resId > 0 ? activity.getResources().getDimensionPixelSize(resId) : 0;
            decorView.addView(statusBarView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        }
        statusBarView.setBackgroundColor(statusColor);
    }

    static void translucentStatusBar(Activity activity) {
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
    }
}

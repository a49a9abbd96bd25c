package com.drabetro.zett.utils.bar;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * Status bar colour and translucency from Android 5.0 on (StatusBarCompat picks it by version).
 */
class StatusBarCompatLollipop {

    static void setStatusBarColor(Activity activity, int statusColor) {
        Window window = activity.getWindow();
        // Translucency is cleared so it does not draw over the colour. The bar-background flag
        // lets setStatusBarColor take effect.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(statusColor);
    }

    /** Lays the content out under the status bar; its background stays only when not hidden. */
    static void translucentStatusBar(Activity activity, boolean hideStatusBarBackground) {
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        if (hideStatusBarBackground) window.setStatusBarColor(Color.TRANSPARENT);
        // Content lays out under the bar, and LAYOUT_STABLE keeps the insets steady when bars show
        // or hide.
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
    }
}

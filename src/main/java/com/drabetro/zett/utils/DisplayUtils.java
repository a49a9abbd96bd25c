/*
 * Screen measurement helpers. A static block reads the default display's density and pixel size
 * once through the application instance. The methods convert dp to pixels and read the screen
 * width and the status bar height.
 */
package com.drabetro.zett.utils;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.drabetro.zett.app.TitanApp;

/**
 * Applied to manipulate device screen display (densitylogicalscreen width and height)
 */
public abstract class DisplayUtils {

    public static final float density;
    public static final float screenWidthPixels;
    public static final float screenHeightPixels;

    static {
        // 初始化屏幕尺寸
        DisplayMetrics dm = new DisplayMetrics();
        ((WindowManager) TitanApp.instance.getSystemService("window")).getDefaultDisplay().getMetrics(dm);
        // These values are read when the class is first used, so TitanApp.instance must already be
        // set. Being final, they do not follow later display changes.
        density = dm.density;
        screenWidthPixels = (float) dm.widthPixels;
        screenHeightPixels = (float) dm.heightPixels;
    }

    public static float dpToPx(Context context, float dp) {
        // Adds 0.5 but keeps the float, so rounding is left to the caller.
        return context.getResources().getDisplayMetrics().density * dp + 0.5F;
    }

    public static int dp2px(float dpValue) {
        // Rounds positive values to the nearest pixel: 3 dp at density 1.5 gives 4.5 + 0.5 = 5.
        return dpValue == 0.0F ? (int) dpValue : (int) (dpValue * density + 0.5F);
    }

    public static int getScreenWidth() {
        return ((WindowManager) TitanApp.instance.getSystemService("window")).getDefaultDisplay().getWidth();
    }
    public static int getStatusBarHeight(Context context) {
        Resources resources = context.getResources();
        // Looks up the platform's status_bar_height dimension and returns it in pixels.
        int resourceId = resources.getIdentifier("status_bar_height", "dimen", "android");
        return resources.getDimensionPixelSize(resourceId);
    }
}

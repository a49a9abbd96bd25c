/*
 * Sets the status bar colour or translucency through Lollipop- or KitKat-specific helpers chosen
 * by API level; below KitKat these calls do nothing. The alpha overload darkens the colour first,
 * then takes the plain colour path.
 */
package com.drabetro.zett.utils.bar;

import android.app.Activity;
import android.os.Build;
import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;

public class StatusBarCompat {
    public static void setStatusBarColor(@NonNull Activity activity, @ColorInt int statusColor, int alpha) {
        int color = calculateStatusBarColor(statusColor, alpha);
        setStatusBarColor(activity, color);
    }//设置状态栏颜色和透明度

    public static void setStatusBarColor(@NonNull Activity activity, @ColorInt int color) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            StatusBarCompatLollipop.setStatusBarColor(activity, color);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT){
            StatusBarCompatKitKat.setStatusBarColor(activity, color);
        }
    }//不同平台设置状态栏颜色的方法

    public static void translucentStatusBar(@NonNull Activity activity) {
        translucentStatusBar(activity, false);
    }//设置透明状态栏

    /**
     * hideStatusBarBackground reaches only the Lollipop helper; the KitKat path ignores it.
     */
    public static void translucentStatusBar(@NonNull Activity activity, boolean hideStatusBarBackground) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            StatusBarCompatLollipop.translucentStatusBar(activity, hideStatusBarBackground);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT){
            StatusBarCompatKitKat.translucentStatusBar(activity);
        }
    }//不同平台设置透明状态栏的方法

    /**
     * Scales each RGB channel toward black by alpha/255, drops the input alpha and returns an
     * opaque colour; 0xFF8040 with alpha 128 gives a ≈ 0.498, so 255→127, 128→64, 64→32, i.e.
     * 0xFF7F4020. Alpha 0 keeps the colour, and 255 gives black.
     */
    static int calculateStatusBarColor(int color, int alpha) {
        //计算状态栏的颜色透明度
        float a = 1 - (float)alpha / 255.0f;
        int red = color >> 16 & 0xff;
        int green = color >> 8 & 0xff;
        int blue = color & 0xff;

        red = (int)((float)red * a + 0.5);
        green = (int)((float)green * a + 0.5);
        blue = (int)((float)blue * a + 0.5);

        return 0xff << 24 | (red << 16) | (green << 8) | blue;
    }
}

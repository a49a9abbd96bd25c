/*
 * Computes how many pixels a display cutout takes up, for laying out a full-screen player, and
 * falls back to the status-bar or navigation-bar height when the cutout size cannot be read. Each
 * measured height is kept in a static field once it is positive, so later calls skip the inset
 * query and the reflection. Values of zero are measured again on every call. getNotchDisplayHeight
 * is the entry point, and it asks OEMUtils.hasNotchInScreen before measuring anything.
 */
package com.tencent.qqlive.plugin.common;

import android.app.Activity;
import android.content.res.Resources;
import android.os.Build;
import android.view.View;
import android.view.ViewConfiguration;

import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import app.AppContextHolder;
import util.VersionConfig;
import util.CollectionUtils;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class FullScreenControllerWidthUtils {
    private static final String TAG = "FullScreenControllerWidthUtils";

    /** 转换为默认匹配父窗口宽度 */
    private static final int DEFAULT_MATCH_WIDTH = -1;

    /**
     * Cached heights in pixels. Zero or less means not yet known, so each getter keeps measuring
     * until it gets a positive result. The fields are shared across the whole process and nothing
     * here resets them.
     */
    private static int sStatusBarHeight;
    private static int sNavigationBarHeight;
    private static int sDisplayCutoutHeight;

    /**
     * Takes the largest of the four cutout insets so the result holds whichever side the cutout is
     * on after rotation. For example, insets of left 0, top 0, right 96 and bottom 0 give 96.
     * Returns 0 while the window, the decor view or the root insets are unavailable, as before the
     * view is attached.
     */
    private static int getDisplayCutoutHeight(Activity activty) {
        if (activty.getWindow() == null || activty.getWindow().getDecorView() == null) {
            return 0;
        }
        View decorView = activty.getWindow().getDecorView();
        WindowInsetsCompat windowInsetsCompat = ViewCompat.getRootWindowInsets(decorView);
        if (windowInsetsCompat == null) {
            return 0;
        }
        Insets display = windowInsetsCompat.getInsets(WindowInsetsCompat.Type.displayCutout());
        return Math.max(display.left, Math.max(display.top, Math.max(display.right, display.bottom)));
    }

    /**
     * First decides whether a navigation bar exists, then reads its landscape height. The result
     * is cached only when positive, so a device with no bar repeats this work on every call.
     */
    public static int getNavigationBarHeight(Activity activity) {
        if (sNavigationBarHeight <= 0) {
            boolean hasNavigationBar = false;
            Resources rs = activity.getResources();
            // The framework boolean resource says whether the platform shows a navigation bar.
            // When it is absent (id 0), the code falls back to the permanent-menu-key test.
            int id = rs.getIdentifier("config_showNavigationBar", "bool", "android");
            if (id != 0) {
                hasNavigationBar = rs.getBoolean(id);
                String sNavBarOverride = null;
                try {
                    // The hidden SystemProperties.get is reached through reflection. Any failure
                    // leaves the override null, which keeps the resource value.
                    Class<?> systemProperties = Class.forName("android.os.SystemProperties");
                    Method getMethod = systemProperties.getDeclaredMethod("get", String.class);
                    getMethod.setAccessible(true);
                    sNavBarOverride = (String) getMethod.invoke(null, "qemu.hw.mainkeys");
                } catch (Throwable e) {
                    e.printStackTrace();
                }

                // An override of "1" forces no bar and "0" forces a bar. Any other value, null
                // included, keeps the resource answer.
                if ("1".equals(sNavBarOverride)) {
                    hasNavigationBar = false;
                } else if ("0".equals(sNavBarOverride)) {
                    hasNavigationBar = true;
                }
            } else {
                // With no resource, a device that lacks a hardware menu key is assumed to draw an
                // on-screen bar.
                ViewConfiguration config = ViewConfiguration.get(activity);
                hasNavigationBar = !config.hasPermanentMenuKey();
            }

            int navigationBarHeight = 0;
            if (hasNavigationBar) {
                try {
                    // From Android R the landscape dimension is found by name through public
                    // Resources. Older releases read its id from the internal dimen class by
                    // reflection. Any exception leaves the height at 0.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                        int resourceId =  AppContextHolder.appContext.getResources().getIdentifier("navigation_bar_height_landscape", "dimen", "android");
                        if (resourceId > 0) {
                            navigationBarHeight = CollectionUtils.getResources().getDimensionPixelSize(resourceId);
                        }
                    } else {
                        //获取NavigationBar的高度
                        Class<?> dimenClass = Class.forName("com.android.internal.R$dimen");
                        Object dimens = dimenClass.newInstance();
                        Field field = dimenClass.getField("navigation_bar_height_landscape");
                        int resId = Integer.parseInt(field.get(dimens).toString());
                        navigationBarHeight = activity.getResources().getDimensionPixelSize(resId);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            sNavigationBarHeight = navigationBarHeight;
        }
        return sNavigationBarHeight;
    }

    /**
     * Returns 0 for a null activity or for a device judged to have no notch. Otherwise it prefers
     * the measured cutout size. If that is still 0, it returns the larger of the status-bar and
     * navigation-bar heights; for example, a cutout of 0, a status bar of 72 and a navigation bar
     * of 126 give 126.
     */
    public static int getNotchDisplayHeight(Activity activity) {
        if (activity == null) {
            return 0;
        }

        if (!OEMUtils.hasNotchInScreen(activity)) {
            return 0;
        }

        if (sDisplayCutoutHeight <= 0) {
            sDisplayCutoutHeight = getDisplayCutoutHeight(activity);
        }

        if (sDisplayCutoutHeight > 0) {
            return sDisplayCutoutHeight;
        } else {
            // The outer max with 0 keeps a negative height from the status-bar source from being
            // returned.
            return Math.max(0, Math.max(getStatusBarHeight(), getNavigationBarHeight(activity)));
        }
    }

    /**
     * 获取状态栏高度
     * @return 状态栏高度
     */
    private static int getStatusBarHeight() {
        // Queries VersionConfig until it gets a positive value, then serves the cached one.
        if (sStatusBarHeight <= 0) {
            sStatusBarHeight = VersionConfig.statusBarHeight();
        }
        return sStatusBarHeight;
    }
}

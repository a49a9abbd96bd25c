/*
 * Reads and writes the current activity window's screen brightness on a 0–255 scale.
 * getActivityBrightness scales the window's brightness override by 255, or falls back to the
 * system setting when the window has no override. setActivityBrightness clamps the value and
 * writes it back to the window as a fraction.
 */
package com.tencent.qqlive.plugin.brightvolume;

import android.app.Activity;
import android.provider.Settings;
import android.view.Window;
import android.view.WindowManager;

public class BrightnessUtils {
    private static final int MAX_BRIGHTNESS = 255;
    private static final int SYSTEM_DEF_BRIGHTNESS = 125;

    public static int getActivityBrightness(Activity activity) {
        // With no activity, the default of 125 is reported.
        if (activity == null) {
            return SYSTEM_DEF_BRIGHTNESS;
        }

        WindowManager.LayoutParams layoutParams = activity.getWindow().getAttributes();
        if (needSystemBrightness(layoutParams)) {
            // The default of 125 is returned when the system setting can't be read.
            return Settings.System.getInt(activity.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS,
                    SYSTEM_DEF_BRIGHTNESS);
        }

        // The cast truncates; for example, an override of 0.5f gives (int) 127.5 = 127.
        return (int) (layoutParams.screenBrightness * MAX_BRIGHTNESS);
    }

    public static int getMaxBrightness() {
        return MAX_BRIGHTNESS;
    }

    private static boolean needSystemBrightness(WindowManager.LayoutParams layoutParams) {
        float brightness = layoutParams.screenBrightness;
        return (brightness == WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE)
                || (brightness == WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_OFF);
    }

    /**
     * Synchronized, so concurrent callers never interleave the read-modify-write of the window
     * attributes.
     */
    public synchronized static void setActivityBrightness(Activity activity, int brightness) {
        if (activity == null) {
            return;
        }
        Window window = activity.getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        // The floor of 1 keeps the fraction above 0.0f, which needSystemBrightness would read as
        // BRIGHTNESS_OVERRIDE_OFF. For example, 0 → 1 → 1/255 ≈ 0.0039, and 300 → 255 → 1.0.
        brightness = Math.min(getMaxBrightness(), Math.max(1, brightness));
        layoutParams.screenBrightness = ((float) brightness / (float) getMaxBrightness());
        window.setAttributes(layoutParams);
    }
}

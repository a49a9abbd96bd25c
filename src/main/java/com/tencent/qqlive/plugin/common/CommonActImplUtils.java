/*
 * Sets an activity window's display cutout mode on Android P and later, skipping OPPO devices
 * while the constant switch is true.
 */
package com.tencent.qqlive.plugin.common;

import android.app.Activity;
import android.os.Build;
import android.view.WindowManager;


public class CommonActImplUtils {
    protected static final boolean SWITCH_OPPO_DISPLAY_CUTOUT_MODE_DISABLE = true;

    public static void displayActivityCutoutMode(final Activity activity, final boolean shouldDisable){
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P || !enableOPPOAdapt()) {
            return;
        }
        WindowManager.LayoutParams lp =  activity.getWindow().getAttributes();
        // True forces short-edges mode; false hands the params to
        // TextWindowCompat.enableCutoutLayout before they are written back.
        if(shouldDisable){
            lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
        } else {
            TextWindowCompat.enableCutoutLayout(lp);
        }
        activity.getWindow().setAttributes(lp);
    }

    private static boolean enableOPPOAdapt() {
        // With the switch fixed at true, this is true for every manufacturer except OPPO.
        return SWITCH_OPPO_DISPLAY_CUTOUT_MODE_DISABLE ? !OEMUtilsV2.isOppoManufacturer() : true;
    }
}

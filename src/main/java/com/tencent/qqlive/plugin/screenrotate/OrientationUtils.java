package com.tencent.qqlive.plugin.screenrotate;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.graphics.Rect;
import android.view.Surface;

import com.tencent.qqlive.plugin.common.ScreenOrientation;

/**
 * Screen orientations as ActivityInfo numbers them (0 landscape, 1 portrait, 8 reverse landscape,
 * 9 reverse portrait; -3 unknown) and the device angles the sensor reads for them.
 */
public final class OrientationUtils {

    private OrientationUtils() {
    }

    /**
     * Only plain and reverse landscape count; any other value, including unknown (-3), is treated
     * as portrait.
     */
    public static boolean isOrientationLandScape(int orientation) {
        return orientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE || orientation == ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE;
    }

    /** Both landscape or both portrait. */
    public static boolean isParallelOrientation(int first, int second) {
        // Unknown counts as portrait here, so unknown and portrait are parallel.
        return isOrientationLandScape(first) == isOrientationLandScape(second);
    }

    /** The orientation the activity's display is turned to. */
    public static int getScreenOrientation(Activity activity) {
        // Maps ROTATION_0 to portrait, taking the display's natural orientation as portrait.
        switch (activity.getWindowManager().getDefaultDisplay().getRotation()) {
            case Surface.ROTATION_0:
                return ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
            case Surface.ROTATION_90:
                return ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
            case Surface.ROTATION_180:
                return ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT;
            case Surface.ROTATION_270:
                return ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE;
            default:
                return ScreenOrientation.SCREEN_ORIENTATION_UNKNOWN;
        }
    }

    /**
     * In a split window the window's own shape decides between landscape and portrait; a sensor
     * reading of the other kind is turned to the window's.
     */
    public static int correctOrientationWithMultiWindow(Activity activity, int orientation) {
        Rect frame = new Rect();
        activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
        // A square window counts as portrait, because width must be strictly greater.
        boolean windowLandscape = frame.width() > frame.height();
        if (windowLandscape == isOrientationLandScape(orientation)) {
            return orientation;
        }
        // Reverse readings fall back to the plain kind: reverse landscape (8) in a tall window
        // gives portrait (1).
        return windowLandscape ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
    }

    /** The angle the device is turned by in the orientation, as the sensor reads it. */
    public static int convertOrientationToAngle(int orientation) {
        // The sensor angle runs opposite to the display rotation: landscape (0) gives 270 and
        // reverse landscape (8) gives 90. Portrait and unknown give 0.
        switch (orientation) {
            case ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE:
                return 90;
            case ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT:
                return 180;
            case ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE:
                return 270;
            default:
                return 0;
        }
    }
}

/*
 * Stand-in for the vivo push SDK's logger (not served; TPNS's vivo channel bundles it): one line to
 * android.util.Log under the given tag.
 */
package com.vivo.push.util;

import android.util.Log;

public final class LogUtil {
    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}

/*
 * Stand-in for the vivo push SDK's logger (not served; TPNS's vivo channel bundles it), under its
 * shipped name: one line to android.util.Log under the given tag.
 */
package com.vivo.push.util;

import android.util.Log;

public final class t_2 {
    public static void a(String tag, String msg) {
        Log.e(tag, msg);
    }
}

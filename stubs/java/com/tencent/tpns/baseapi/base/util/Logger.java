// Stand-in for TPNS com.tencent.tpns.baseapi.base.util.Logger (the push SDK is not served by any registry):
// writes to the Android log.
package com.tencent.tpns.baseapi.base.util;

import android.util.Log;

public class Logger {

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void w(String tag, String msg) {
        Log.w(tag, msg);
    }

    public static void e(String tag, String msg, Throwable tr) {
        Log.e(tag, msg, tr);
    }
}

// Stand-in for a Tencent Cloud TRec SDK internal that the tree's TRec copy (TRecManager, TRecConfig, beans) calls.
// TRec's cloud is a remote service and none is reached here: the SDK's log goes to logcat.
package com.tencent.trec.common.logger;

import android.content.Context;
import android.util.Log;

public class TLogger {
    private static volatile boolean debug;

    public static void enableDebug(Context context, boolean enable) {
        debug = enable;
    }

    public static void d(String tag, String msg) {
        if (debug) {
            Log.d("TRec." + tag, msg);
        }
    }

    public static void w(String tag, String msg) {
        Log.w("TRec." + tag, msg);
    }

    public static void e(String tag, String msg, Throwable e) {
        Log.e("TRec." + tag, msg, e);
    }
}

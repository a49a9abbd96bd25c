/*
 * Stand-in for an internal of the TVK player engine (not served), under its shipped name: its
 * logger's info (c) and error (b) lines, written to android.util.Log.
 */
package com.tencent.qqlive.tvkplayer.tools.utils;

import android.util.Log;

public final class s_2 {
    public static void b(String tag, String msg) {
        Log.e(tag, msg);
    }

    public static void c(String tag, String msg) {
        Log.i(tag, msg);
    }
}

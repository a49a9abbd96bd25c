package com.tencent.qqlive.tvkplayer.tools.utils;

import android.util.Log;

/**
 * Stand-in for TVKLog of the TVK player SDK (not served by any registry). Its members are added as
 * the player code that calls them joins the build; the stand-in engine plays nothing. Lines go to
 * the system log under the tag given.
 */
public class TVKLog {
    public static void info(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void error(String tag, String msg) {
        Log.e(tag, msg);
    }
}

// Stand-in for the CMS vendor library com.cmstopcloud.librarys (absent from every registry): only the members the
// cloud generation calls.
package com.cmstopcloud.librarys.utils;

import android.util.Log;

public class Logger {

    public static void i(String message) {
        Log.i("cmstop", String.valueOf(message));
    }
}

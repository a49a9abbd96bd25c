// Stand-in for the CMS vendor library com.cmstopcloud.librarys (absent from every registry): only the members the
// cloud generation calls.
package com.cmstopcloud.librarys.utils;

import java.util.Locale;

public class TimeUtils {

    /** Milliseconds as mm:ss. */
    public static String convertMilliSecondToMinute2(int millis) {
        int seconds = millis / 1000;
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }
}

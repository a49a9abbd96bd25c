/*
 * Formats a duration in seconds as clock text, and compares two millisecond timestamps by calendar
 * day. Every format call writes into one shared StringBuilder wrapped by one Formatter, so all
 * calls share that buffer, and it is cleared before each use.
 */
package com.tencent.qqlive.qmtplayer.plugin.bottombar;

import android.annotation.SuppressLint;

import com.tencent.qqlive.modules.vb.vmtplayer.impl.utils.VMTPlayerLogger;

import java.util.Calendar;
import java.util.Date;
import java.util.Formatter;
import java.util.Locale;

public final class TimeUtils {
    public static final String TAG = "TimeUtils";

    static final String TIME_FORMAT_WITH_HOUR = "%d:%02d:%02d";
    static final String TIME_FORMAT_WITHOUT_HOUR = "%02d:%02d";

    private static final StringBuilder FORMAT_BUILDER = new StringBuilder();
    @SuppressLint("ConstantLocale")
    private static final Formatter FORMATTER = new Formatter(FORMAT_BUILDER, Locale.getDefault());

    public static String doFormatDuration(long duration) {
        return doFormatDuration(duration, TIME_FORMAT_WITH_HOUR, TIME_FORMAT_WITHOUT_HOUR);
    }

    /**
     * Splits the seconds into parts: 3725 gives 1 h, 2 min, 5 s and uses the hour format, while
     * 125 gives 2 min, 5 s and uses the two-field format. Negative input gives negative parts,
     * which are clamped to zero, so -5 yields 00:00.
     */
    public static String doFormatDuration(long duration, String formatWithHour, String formatWithoutHour) {
        long seconds = duration % 60;
        long minutes = (duration / 60) % 60;
        long hours = duration / 3600;
        seconds = seconds < 0 ? 0 : seconds;
        minutes = minutes < 0 ? 0 : minutes;
        hours = hours < 0 ? 0 : hours;

        // Without this reset, the shared Formatter would append to the text left by earlier calls.
        FORMAT_BUILDER.setLength(0);
        try {
            return hours > 0 ?
                    FORMATTER.format(formatWithHour, hours, minutes, seconds).toString()
                    : FORMATTER.format(formatWithoutHour,minutes, seconds).toString();
        } catch (Exception e) {
            // A format string that does not fit the three or two long arguments ends up here and
            // yields an empty string.
            VMTPlayerLogger.e(TAG, "doFormatDuration error!", e);
            return "";
        }
    }

    /**
     * 判断是否是同一天
     */
    public static boolean isSameDay(long time1, long time2) {
        // Both instants are read in the default time zone, so whether two times share a day
        // depends on that zone.
        Calendar d1 = Calendar.getInstance();
        d1.setTime(new Date(time1));
        Calendar d2 = Calendar.getInstance();
        d2.setTime(new Date(time2));
        return d1.get(Calendar.YEAR) == d2.get(Calendar.YEAR)
                && d1.get(Calendar.DAY_OF_YEAR) == d2.get(Calendar.DAY_OF_YEAR);
    }

}

/*
 * Writes error-level messages to the Android log under the CaptchaLog tag, splitting long text so
 * each Log.e call carries at most 1000 characters.
 */
package com.aliyun.captcha;

import android.text.TextUtils;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class xLogger {
    private static final String TAG = "CaptchaLog";

    public static void d(String msg) {
    }

    public static void e(String msg) {
        // msg must be non-null, since splitMsg calls msg.length() and would throw
        // NullPointerException on null.
        List<String> msgs = splitMsg(msg);
        for (int i = 0; i < msgs.size(); i++) {
            Log.e(TAG, msgs.get(i));
        }
    }

    public static void w(String msg) {
    }

    public static void i(String msg) {
    }

    public static void d(String tag, String msg) {
    }

    // Splits the message into chunks of at most 1000 characters
    private static List<String> splitMsg(String msg) {
        ArrayList<String> chunks = new ArrayList<>();
        int length = msg.length();
        int end;
        for (int i = 0; i < length; i = end) {
            // The last chunk is cut short to the remaining length: for 2500 characters the chunks
            // are [0,1000), [1000,2000) and [2000,2500).
            end = (i + 1000 > length ? length - i : 1000) + i;
            String chunk = msg.substring(i, end);
            if (!TextUtils.isEmpty(chunk)) {
                chunks.add(chunk);
            }
        }
        return chunks;
    }

    public static void i(String tag, String msg) {
    }
}

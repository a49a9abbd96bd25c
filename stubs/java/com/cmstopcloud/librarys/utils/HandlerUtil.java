// Stand-in for the CMS vendor library com.cmstopcloud.librarys (absent from every registry): only the members the
// cloud generation calls.
package com.cmstopcloud.librarys.utils;

import android.os.Handler;
import android.os.Message;

public class HandlerUtil {

    /** Sends message what after the delay (ms). */
    public static void sendMessages(Handler handler, int what, int delay) {
        sendMessages(handler, what, delay, null);
    }

    /** Sends message what, carrying obj, after the delay (ms). */
    public static void sendMessages(Handler handler, int what, int delay, Object obj) {
        Message message = handler.obtainMessage(what, obj);
        handler.sendMessageDelayed(message, delay);
    }
}

package support;

import android.os.Handler;
import android.text.TextUtils;

import com.android.volley.RequestQueue;

import app.network.DispatchTask;

/**
 * The cache answer of a casting-service request: the handler its timeout task is posted on, the
 * task that answers from the cache when the network is late, and the queue whose cache holds the
 * answers.
 */
public final class CacheFallback {
    public final Handler handler;
    public final DispatchTask timeoutTask;
    public final RequestQueue requestQueue;

    public CacheFallback(Handler handler, DispatchTask timeoutTask, RequestQueue requestQueue) {
        this.handler = handler;
        this.timeoutTask = timeoutTask;
        this.requestQueue = requestQueue;
    }

    /**
     * The message with what went wrong after it; an empty message is only what went wrong.
     */
    public static String joinMessage(String message, String reason) {
        // TextUtils.isEmpty also treats null as empty. ("", "timeout") gives "timeout", and
        // ("fail", "timeout") gives "fail, timeout".
        if (TextUtils.isEmpty(message)) {
            return reason;
        }
        return message + ", " + reason;
    }
}

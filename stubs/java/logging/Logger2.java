/*
 * Stand-in, under the name the app's merged classes give it, for two SDK helpers that R8 merged
 * into one class (neither is served): the TVK player engine's per-module logger (each line goes to
 * the system log under the logger's tag), and the OPPO OpenID SDK's result notifier, which hands
 * the ids it read to its callback (the app's TaskHolder). No OpenID service runs here, so a result
 * carries no ids.
 */
package logging;

import android.util.Log;

import app.holder.TaskHolder;

public final class Logger2 {
    public final String tag;
    /** The OpenID result callback: the app's TaskHolder. */
    public Object callback;
    /** The context the ids are read with. */
    public Object context;

    public Logger2(String tag) {
        this.tag = tag;
    }

    public void log(String msg) {
        Log.i(tag, msg);
    }

    public void info(String msg) {
        Log.i(tag, msg);
    }

    public void warn(String msg) {
        Log.w(tag, msg);
    }

    public void error(String msg) {
        Log.e(tag, msg);
    }

    /** Reports a result without ids (a failure such as a time-out) to the callback. */
    public void notifyResult(int code, String msg, boolean supported) {
        Log.i(tag, "result " + code + ": " + msg);
        if (callback != null) {
            ((TaskHolder) callback).saveToken(supported, null, null);
        }
    }
}

/*
 * Stand-in for a TVK player engine logger (not served), under the name the tree gives it: one
 * tagged line to android.util.Log a call.
 */
package logging;

import android.util.Log;

public final class Logger2 {
    public final String tag;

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
}

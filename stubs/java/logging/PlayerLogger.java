/*
 * Stand-in for the TVK player engine's tagged logger (not served), under the name the tree gives it:
 * writes to android.util.Log under its tag.
 */
package logging;

import android.util.Log;

public final class PlayerLogger {
    public final String tag;

    public PlayerLogger(String tag) {
        this.tag = tag;
    }

    public void debug(String msg) {
        Log.d(tag, msg);
    }

    public void info(String msg) {
        Log.i(tag, msg);
    }

    public void warn(String msg) {
        Log.w(tag, msg);
    }
}

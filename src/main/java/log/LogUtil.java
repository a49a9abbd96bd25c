package log;

import android.util.Log;

/**
 * The security SDK's log (tags "Qp.*"): one line to the system log.
 */
public final class LogUtil {

    public static void log(String tag, String message) {
        // Logs every message at debug level, whatever the tag.
        Log.d(tag, message);
    }
}

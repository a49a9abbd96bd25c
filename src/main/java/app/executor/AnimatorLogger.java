/*
 * Holds one shared logger instance, built with a NetworkListener helper and an empty message when
 * the class loads. It writes error messages, followed by their stack traces, to the Android error
 * log.
 */
package app.executor;

import android.util.Log;

import app.animator.NetworkListener;

public final class AnimatorLogger {
    public static final AnimatorLogger INSTANCE;
    public static String message;
    public NetworkListener helper;

    static {
        AnimatorLogger logger = new AnimatorLogger();
        logger.helper = new NetworkListener();
        INSTANCE = logger;
        message = "";
    }

    public static final void logError(String msg, Exception e) {
        try {
            Log.e("ObjectAnimatorUtils", msg + "\n" +
                    Log.getStackTraceString(e));
        } catch (OutOfMemoryError error) {
            // ignore, let app continue without a log.
        }
    }

}

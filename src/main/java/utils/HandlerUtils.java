package utils;

import android.os.Handler;
import android.os.Looper;

/**
 * Posts work to the main thread.
 */
public final class HandlerUtils {
    /**
     * The handler is bound to the main looper when the class loads, so work posted from any thread
     * runs on the main thread.
     */
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private HandlerUtils() {
    }

    public static void post(Runnable runnable) {
        MAIN.post(runnable);
    }

    public static void postDelayed(Runnable runnable, long delayMillis) {
        MAIN.postDelayed(runnable, delayMillis);
    }

    public static void removeCallbacks(Runnable runnable) {
        // This removes only pending posts of this same Runnable instance.
        MAIN.removeCallbacks(runnable);
    }
}

package app;

import android.content.Context;

/**
 * The application context for code that has no context of its own, set when the player SDK is
 * initialised; token is the last login token seen.
 */
public final class AppContextHolder {
    public static Context appContext;
    public static String token;

    private AppContextHolder() {
    }
}

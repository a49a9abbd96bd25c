package core;

import android.content.Context;

/**
 * The casting SDK's application context, set once by its initialisation.
 */
public abstract class ViewFinder {
    public static Context context;

    /**
     * Null until the SDK's initialisation sets context, so earlier callers get null.
     */
    public static Context getContext() {
        return context;
    }
}

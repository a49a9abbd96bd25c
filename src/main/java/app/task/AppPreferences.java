package app.task;

import android.content.SharedPreferences;

import java.util.Collections;
import java.util.Map;

/**
 * The casting SDK's stored settings: the SharedPreferences they live in, and the values last read
 * from it.
 */
public final class AppPreferences {
    public static SharedPreferences preferences;
    public static Map<String, ?> values = Collections.emptyMap();

    /**
     * Leaves values as it is (empty at start) while preferences is null; otherwise replaces it
     * with a fresh getAll() snapshot.
     */
    public static void loadPreferences() {
        if (preferences != null) {
            values = preferences.getAll();
        }
    }
}

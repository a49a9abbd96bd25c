package jsonutil;

import com.google.gson.Gson;

/**
 * The casting SDK's shared Gson, used by its entities to print themselves as JSON.
 */
public final class JsonUtils {
    private static final Gson GSON = new Gson();

    public static Gson getInstance() {
        return GSON;
    }

    /**
     * Returns the same instance as getInstance.
     */
    public static Gson getGson() {
        return GSON;
    }
}

package jsonutil;

import com.google.gson.Gson;

/**
 * The Gson the casting SDK's wan request and response bodies are written and read with.
 */
public final class JsonHelper {
    /**
     * This is a separate instance from JsonUtils's; both use Gson's default settings.
     */
    private static final Gson GSON = new Gson();

    public static Gson getInstance() {
        return GSON;
    }
}

package config;

import org.json.JSONArray;
import org.json.JSONObject;

import app.request.CastApiRequest;

/**
 * Asks the casting service for the values of the config keys, naming the app (its qua) and how it
 * was started.
 */
public class ConfigRequest extends CastApiRequest {
    /** Whether an answer may come from the cache. */
    public boolean enabled;
    public String[] keys;
    public String name;
    public String value;

    public ConfigRequest(int method) {
        super(method, 2);
    }

    @Override
    public String getBody() {
        try {
            return new JSONObject().put("keys", new JSONArray(keys)).put("qua", name).put("start_param", value).toString();
        } catch (Exception e) {
            return "{}";
        }
    }
}

package config;

import android.text.TextUtils;

import java.util.concurrent.ConcurrentHashMap;

/**
 * The casting SDK's cloud config: the keys it asks the config service for, and the values it got
 * back; a key with no value reads as the caller's default.
 */
public abstract class ConfigStore {
    public static final String[] keys = {"is_enable_cast_send_fix", "login_auth_refresh", "phone_cast_is_report_response",
            "phone_cast_is_actively_sync_play", "projection_discovery_config", "phone_cast_search_config",
            "projection_near_wan_level"};
    public static final ConcurrentHashMap<String, String> store = new ConcurrentHashMap<>();

    public static int getInt(String key, int defaultValue) {
        String value = store.get(key);
        // Missing, empty and unparsable values all fall back to defaultValue; the value is trimmed
        // first, so " 7 " reads as 7.
        if (TextUtils.isEmpty(value)) {
            return defaultValue;
        }
        try {
            return Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    public static String getString(String key) {
        String value = store.get(key);
        // A missing key reads as the empty string, never null, the same as an empty stored value.
        return value == null ? "" : value;
    }
}

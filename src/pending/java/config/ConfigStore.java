package config;

/**
 * The casting SDK's remote settings: the keys it asks the config service for, and the values that
 * came back (values[i] belongs to keys[i]; null until answered).
 */
public final class ConfigStore {
    public static final String[] keys = {
            "projection_discovery_config", "phone_cast_search_config", "is_enable_cast_send_fix",
            "login_auth_refresh", "phone_cast_is_report_response", "phone_cast_is_actively_sync_play"};
    public static final String[] values = new String[keys.length];

    public static String getString(String key) {
        for (int i = 0; i < keys.length; i++) {
            if (keys[i].equals(key)) {
                return values[i];
            }
        }
        return null;
    }

    public static int getInt(String key, int defaultValue) {
        String value = getString(key);
        if (value == null) {
            return defaultValue;
        }
        try {
            return Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }
}

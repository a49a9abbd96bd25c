// Stand-in for MobTech ShareSDK cn.sharesdk.framework.PlatformDb: what a platform login left about the user (values a test puts).
package cn.sharesdk.framework;

import java.util.HashMap;
import java.util.Map;

public class PlatformDb {
    private final Map<String, String> values = new HashMap<>();
    private final String platformName;

    PlatformDb(String platformName) {
        this.platformName = platformName;
    }

    public void put(String key, String value) {
        values.put(key, value);
    }

    public String get(String key) {
        return values.get(key);
    }

    void removeAccount() {
        values.clear();
    }

    public String getPlatformNname() {
        return platformName;
    }

    public String getUserId() {
        return get("userID");
    }

    public String getUserName() {
        return get("nickname");
    }

    public String getUserIcon() {
        return get("icon");
    }

    public String getUserGender() {
        return get("gender");
    }

    /** When the login's token runs out, in milliseconds since 1970 (0: not known). */
    public long getExpiresTime() {
        String time = get("expiresTime");
        try {
            return time == null ? 0 : Long.parseLong(time);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public String getToken() {
        return get("token");
    }
}

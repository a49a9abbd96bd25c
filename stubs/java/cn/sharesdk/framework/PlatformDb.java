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

    public String getToken() {
        return get("token");
    }
}

/*
 * Reads discovery settings from ConfigStore once per process and keeps the phone sampling interval
 * in phoneSamplingInterval. The load is guarded by double-checked locking on lock, with the
 * volatile initialized flag. Two JSON strings are read in turn: the projection discovery config
 * and the phone cast search config. An empty string or a JSONException for either one skips that
 * string's settings and logs. Until loadConfig has run, phoneSamplingInterval holds its default of
 * 30.
 */
package discovery;

import android.text.TextUtils;

import app.dlna.AppUtils;

import config.ConfigStore;

import org.json.JSONObject;

import org.json.JSONException;

public abstract class DeviceDiscoveryConfig {

    public static final Object lock = new Object();
    /**
     * Volatile so that the unsynchronized first check sees the write made inside the lock; once
     * true, later calls return without locking.
     */
    public static volatile boolean initialized = false;

    public static int phoneSamplingInterval = 30;

    public static void loadConfig() {

        if (!initialized) {
            synchronized (lock) {
                // The second check inside the lock stops two threads that both passed the outer
                // check from loading twice.
                if (!initialized) {
                    AppUtils.logInfo("DeviceDiscoveryConfig", "do init");
                    String discoveryConfig = ConfigStore.getString("projection_discovery_config");
                    AppUtils.logInfo("DeviceDiscoveryConfig", discoveryConfig);
                    if (!TextUtils.isEmpty(discoveryConfig)) {
                        try {
                            JSONObject jsonObject = new JSONObject(discoveryConfig);
                            if (jsonObject.has("get_lan_from_wan")) {
                                jsonObject.optInt("get_lan_from_wan");
                            }
                            if (jsonObject.has("ip_scan")) {
                                jsonObject.optInt("ip_scan");
                            }
                            if (jsonObject.has("set_link_change")) {
                                jsonObject.optInt("set_link_change");
                            }
                            if (jsonObject.has("detect_from_dlna")) {
                                jsonObject.optInt("detect_from_dlna");
                            }
                        } catch (JSONException jsonException) {
                            AppUtils.logError("DeviceDiscoveryConfig", "DISCOVERY_CONFIG JSONException:" + jsonException);
                        }
                    }
                    String phoneCastSearchConfig = ConfigStore.getString("phone_cast_search_config");
                    AppUtils.logInfo("DeviceDiscoveryConfig", phoneCastSearchConfig);
                    if (!TextUtils.isEmpty(phoneCastSearchConfig)) {
                        try {
                            JSONObject searchConfigJson = new JSONObject(phoneCastSearchConfig);
                            // Falls back to 30 when the key is absent; a malformed JSON string
                            // leaves the previous value in place.
                            phoneSamplingInterval = searchConfigJson.optInt("phone_discovery_start_samping", 30);
                        } catch (JSONException jsonException) {

                            AppUtils.logError("DeviceDiscoveryConfig", "PHONE_CAST_SEARCH_CONFIG JSONException:" + jsonException);
                        }
                    }
                    // Set even after a parse failure, so a bad config is not retried on later
                    // calls.
                    initialized = true;
                }
            }
        }
    }
}

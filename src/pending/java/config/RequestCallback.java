package config;

import org.json.JSONObject;

import java.util.Iterator;

import app.dlna.AppUtils;
import network.RequestError;
import request.ResponseCallback;

/**
 * Keeps the config service's answer ({"configs":{key:value,...}}) in ConfigStore.
 */
public class RequestCallback implements ResponseCallback {
    @Override
    public void onRequestSuccess(Object response, boolean fromCache) {
        try {
            JSONObject configs = new JSONObject(String.valueOf(response)).optJSONObject("configs");
            if (configs == null) {
                return;
            }
            for (Iterator<String> it = configs.keys(); it.hasNext(); ) {
                String key = it.next();
                ConfigStore.store.put(key, configs.optString(key));
            }
        } catch (Exception e) {
            AppUtils.logError("ConfigStore", "config answer unreadable:" + e);
        }
    }

    @Override
    public void onRequestFailure(RequestError error) {
        AppUtils.logError("ConfigStore", "config request fail:" + error);
    }
}

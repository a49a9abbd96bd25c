/*
 * Fetches a remote configuration for one app key, applies it, and refreshes it once a day. run
 * posts a JSON request with an encrypted per-run key and device, app and SDK versions;
 * RequestCallback then calls onRequestSucceeded or onRequestFailed. A reply with code "0" is
 * decrypted with the same per-run key, cached, stored encrypted under "s_d" with a timestamp in
 * "s_s_t", and reported to the owner. Every handled reply reschedules the task for 24 hours later
 * and, when a listener is set, may start the hid timer. loadCache restores the stored config
 * without writing it back.
 */
package com.tencent.ktsdk.qimei.config;

import com.tencent.ktsdk.qimei.hid.HidState;
import com.tencent.ktsdk.qimei.hid.HidTimerTask;
import com.tencent.ktsdk.qimei.hid.SdkContextHolder;
import com.tencent.ktsdk.qimei.schedule.TaskScheduler;
import com.tencent.ktsdk.qimei.storage.Storage;
import com.tencent.ktsdk.qimei.crypto.CipherUtil;
import com.tencent.ktsdk.qimei.key.KeyProvider;
import com.tencent.ktsdk.qimei.log.Logger2;
import com.tencent.ktsdk.qimei.env.EnvInfo;
import com.tencent.ktsdk.qimei.device.AppInfo;
import com.tencent.ktsdk.qimei.device.DeviceInfo2;
import com.tencent.ktsdk.qimei.sdk.QimeiSdk;
import com.tencent.ktsdk.qimei.protocol.ConfigKey;
import com.tencent.ktsdk.qimei.response.ResponseField;
import json.JsonObject;

import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONException;

public class ConfigSyncTask implements Runnable {
    /**
     * Set true when run starts and false again in rescheduleDaily, so it stays true while a
     * request is outstanding.
     */
    public volatile AtomicBoolean running = new AtomicBoolean(false);
    public final ConfigManager owner;
    public final String appKey;
    /**
     * Starts null; tryCheckHidTask casts it to SdkContextHolder, so any value assigned here must
     * be of that type.
     */
    public ConfigCallback listener;

    public ConfigSyncTask(ConfigManager owner, String key) {
        this.owner = owner;
        this.appKey = key;
        this.listener = null;
    }

    public final void rescheduleDaily() {
        // 86400000 ms is 24 hours; the task schedules itself again, which makes the sync repeat
        // daily.
        TaskScheduler.getInstance().schedule(86400000L, this);
        tryCheckHidTask();
        running.set(false);
    }

    public void loadCache() {
        try {
            String cached = Storage.getInstance(this.appKey).getString("s_d");
            // An empty stored value skips decryption but is still passed to applyConfig, because
            // only null is excluded below.
            if (!cached.equals("")) {
                try {
                    // If decryption throws, cached keeps the stored ciphertext and that text is
                    // applied.
                    cached = CipherUtil.decrypt(cached, CipherUtil.deriveKey("s_d"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (cached != null) {
                // save is false so restoring from storage does not rewrite "s_d" or refresh the
                // "s_s_t" timestamp.
                applyConfig(cached, false);
            }
        } catch (Exception e) {
            Logger2.logThrowable(e);
        } finally {
            onFinished();
        }
    }

    public final void onFinished() {
    }

    @Override
    public void run() {
        running.set(true);
        // A fresh key per run; it goes into RequestCallback so onResponse can decrypt the reply
        // with the same key that was sent.
        String cipherKey = KeyProvider.getKey();
        HandlerSet hs = HandlerSet.get(this.appKey);
        String baseUrl = hs.getBaseUrl();
        String url;
        // With no base URL in the handler set, the request goes to the EnvInfo base directory plus
        // "/config".
        if (!baseUrl.isEmpty()) {
            url = baseUrl + "/config";
        } else {
            url = EnvInfo.getBaseDir() + "/config";
        }
        String appKey = this.appKey;
        QimeiSdk sdk = QimeiSdk.getInstance();
        DeviceInfo2 info = DeviceInfo2.getInstance();
        String request = "";
        try {
            JsonObject params = new JsonObject();
            String publicKey = EnvInfo.getKey();
            // The per-run key is sent only in encrypted form, using the key from EnvInfo.
            String encrypted = CipherUtil.encryptWithKey(cipherKey, publicKey);
            params.put(ConfigKey.KEY_CIPHER_KEY.value, encrypted);
            params.put(ConfigKey.KEY_PLATFORM_ID.value, 1);
            info.refresh();
            params.put(ConfigKey.KEY_OS_VERSION.value, info.getOsVersion());
            params.put(ConfigKey.KEY_APP_VERSION.value, AppInfo.getVersionName());
            params.put(ConfigKey.KEY_SDK_VERSION.value, sdk.getSdkVersion());
            params.put(ConfigKey.KEY_AUDIT_VERSION.value, sdk.getAuditInfo() == null ? "" : sdk.getAuditInfo().getAuditVersion());
            params.put(ConfigKey.KEY_APP_KEY.value, appKey);
            params.put(ConfigKey.KEY_CONFIG_VERSION.value, HandlerSet.get(appKey).getConfigVersion());
            params.put(ConfigKey.KEY_PACKAGE_NAME.value, AppInfo.getPackageName());
            params.toString();
            // If building the JSON throws, request stays "" and an empty body is still posted.
            request = params.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestCallback cb = new RequestCallback(this, cipherKey);
        CipherUtil.post(url, request, cb);
    }

    public void tryCheckHidTask() {
        if (this.listener != null) {
            // Needs a non-null context from the listener; without it no hid task is scheduled.
            HidState msg = HidState.get(((SdkContextHolder) this.listener).context);
            if (msg.context == null) {
                Logger2.log(HidState.TAG, "context = null", new Object[0]);
                return;
            }
            HandlerSet hs = HandlerSet.get(msg.appKey);
            msg.hidSwitchA = hs.getHidSwitchA();
            HandlerSet hsB = HandlerSet.get(msg.appKey);
            msg.hidSwitchB = hsB.getHidSwitchB();
            HandlerSet hsC = HandlerSet.get(msg.appKey);
            msg.intervalSeconds = hsC.getHidIntervalSeconds();
            // Either switch being non-zero enables the timer; for example, 30 seconds becomes a
            // 30000 ms delay.
            if (msg.hidSwitchB != 0 || msg.hidSwitchA != 0) {
                TaskScheduler.getInstance().schedule(msg.intervalSeconds * 1000, new HidTimerTask(msg));
            } else {
                Logger2.log(HidState.TAG, "hid close", new Object[0]);
            }
        }
    }

    public final void onResponse(String data, String cipherKey) {
        String code;
        try {
            ResponseField codeField = ResponseField.KEY_CODE;
            // The enum constant's data field is set first because extract reads the reply text
            // from it.
            codeField.data = data;
            code = codeField.extract(this.appKey);
            if (code.equals("0")) {
                ResponseField dataField = ResponseField.KEY_DATA;
                dataField.data = data;
                String encData = dataField.extract(this.appKey);
                String body = "";
                try {
                    // On decryption failure body stays "" and that empty config is still applied
                    // and saved.
                    body = CipherUtil.decrypt(encData, cipherKey);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                applyConfig(body, true);
                // Runs after applyConfig so the owner is notified only once the new snapshot is in
                // place.
                this.owner.notifyConfigChanged(true);
                rescheduleDaily();
                return;
            }
            // "304" means the config is unchanged, so only the sync timestamp is updated; any
            // other code just reschedules.
            if (code.equals("304")) {
                Storage snow = Storage.getInstance(this.appKey);
                long millis = System.currentTimeMillis();
                snow.putLong("s_s_t", millis);
            }
            rescheduleDaily();
        } catch (Throwable e) {
            Logger2.logThrowable(e);
        }
    }

    // Request failed: try again on the next daily run.
    public static void onRequestFailed(ConfigSyncTask task, String error, int code, String message) {
        task.rescheduleDaily();
    }

    public static void onRequestSucceeded(ConfigSyncTask task, String response, String cipherKey) {
        task.onResponse(response, cipherKey);
    }

    public void applyConfig(String s, boolean save) {
        try {
            String appKey = this.appKey;
            // The cache holds the plaintext, while the handler set entry is replaced by a snapshot
            // built from its current value.
            ConfigCache.configs.put(appKey, s);
            ConfigSnapshot snapshot = new ConfigSnapshot(this.appKey, HandlerSet.get(this.appKey));
            HandlerSet.put(this.appKey, snapshot);
            if (save) {
                Storage storage = Storage.getInstance(this.appKey);
                String value = s;
                try {
                    // Uses the same "s_d"-derived key that loadCache decrypts with; if encryption
                    // throws, the plaintext is stored.
                    value = CipherUtil.encrypt(s, CipherUtil.deriveKey("s_d"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                storage.putString("s_d", value);
                // Same timestamp key that the "304" path refreshes.
                Storage.getInstance(this.appKey).putLong("s_s_t", System.currentTimeMillis());
            }
        } catch (Throwable e) {
            Logger2.logThrowable(e);
        }
    }
}

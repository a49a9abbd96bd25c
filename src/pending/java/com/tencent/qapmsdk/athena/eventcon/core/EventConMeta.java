/*
 * Keeps the metadata sent with uploads as a singleton. It holds an attribute map (device, network,
 * channels, labels, flags), a display name and a bucket set persisted through EventStore.
 * initBaseInfo loads the display name and buckets and fills device attributes, and
 * EventCon.setField routes channel, label, flag and app attributes into the same map. getMetaJson
 * combines these with BaseInfo.meta into a single JsonObject. Each bucket change is saved at once,
 * and no state here is synchronized.
 */
package com.tencent.qapmsdk.athena.eventcon.core;

import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.Keep;

import com.tencent.qapmsdk.AppInfoProvider;
import com.tencent.qapmsdk.BucketList;
import com.tencent.qapmsdk.EventStore;
import com.tencent.qapmsdk.NetworkInfo2;
import com.tencent.qapmsdk.TimeSource;
import com.tencent.qapmsdk.base.config.SDKConfig;
import com.tencent.qapmsdk.base.meta.BaseInfo;
import com.tencent.qapmsdk.common.logger.Logger;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

import json.JsonArray;
import json.JsonObject;

import org.json.JSONException;

public class EventConMeta {

    public static volatile EventConMeta instance;

    public String displayName = "unknown";
    public String bucketName = "unknown";
    public int flag = 0;
    public Map<String, String> attributes;
    /**
     * Starts empty and is replaced by the stored list in initBaseInfo, so buckets added in memory
     * before that call are dropped unless the store already holds them.
     */
    public BucketList bucketStore = new BucketList();
    public JsonObject metaJson;

    @Keep
    public static EventConMeta getInstance() {
        if (null == instance) {
            synchronized (EventConMeta.class) {
                if (null == instance) {
                    instance = new EventConMeta();
                }
            }
        }
        return instance;
    }

    public EventConMeta() {
        attributes = new HashMap<>();
    }

    public final void fillDeviceInfo() {
        if (attributes == null) {
            attributes = new HashMap<>();
        }
        //尤其关注字段
        String network_operator = "user_not_authorize";
        if (SDKConfig.CAN_COLLECT_OPTIONAL_FIELDS) {
            network_operator = TimeSource.INSTANCE.getNetworkOperator();
        }

        NetworkInfo2 netType = TimeSource.INSTANCE.getNetworkState();
        attributes.put("platform", "android");
        attributes.put("brand", SDKConfig.CAN_COLLECT_OPTIONAL_FIELDS ? Build.BRAND : "user_not_authorize");
        attributes.put("net_type", netType.getTypeName());
        // An empty operator becomes "others", even when collection is allowed.
        attributes.put("net_op", TextUtils.isEmpty(network_operator) ? "others" : network_operator);
        attributes.put("sdk_ver", BaseInfo.meta.sdkVersion);
        // net_type is refreshed again on every getMetaJson call.
        attributes.put("os", BaseInfo.meta.osVersion);

    }

    public void initBaseInfo() {
        displayName = AppInfoProvider.getDisplayName(BaseInfo.context);
        // Buckets load before device info; fillDeviceInfo overwrites any existing device keys.
        bucketStore = EventStore.loadBuckets();
        fillDeviceInfo();
    }

    @Keep
    public JsonObject getMetaJson() {
        //非线程安全
        if (null == metaJson) {
            // Created once and reused, so every caller gets the same object with its keys
            // overwritten on each call.
            metaJson = new JsonObject();
        }

        try {
            if (attributes != null) {
                //重新获取net_type的最新状态
                attributes.put("net_type", TimeSource.INSTANCE.refreshNetworkState().getTypeName());
            }
            metaJson.put("app_id", String.valueOf(BaseInfo.meta.appId));
            metaJson.put("user_id", BaseInfo.meta.userId);
            metaJson.put("version", BaseInfo.meta.version);
            metaJson.put("build_id", BaseInfo.meta.buildId);
            metaJson.put("device_id", BaseInfo.meta.deviceId);
            metaJson.put("model", BaseInfo.meta.model);
            metaJson.put("os", BaseInfo.meta.os);

            metaJson.put("display", displayName);
            metaJson.put("bucket", bucketName);
            metaJson.put("flag", flag);
            // toJsonObject removes a null key from the live attributes map itself, not from a
            // copy.
            metaJson.put("app", toJsonObject(attributes));
            metaJson.put("buckets", toJsonArray(bucketStore.keySet()));
        } catch (JSONException jsonException) {
            Logger.INSTANCE.exception("QAPM_athena_EventConMeta", jsonException);
        }

        return metaJson;
    }

    /**
     * putAll overwrites existing keys, so callers can replace device entries such as "brand".
     */
    public void addAppAttributes(Map<String, String> attrs) {
        if (attributes != null && attrs != null) {
            attributes.putAll(attrs);
        }
    }

    public void setInstallChannel(String value) {
        if (attributes != null && !TextUtils.isEmpty(value)) {
            attributes.put("channel_install", value);
        }
    }

    public void setOpenChannel(String value) {
        if (attributes != null && !TextUtils.isEmpty(value)) {
            attributes.put("channel_open", value);
        }
    }

    public void setLabel(HashMap<?, ?> map) {
        if (attributes == null || map == null) {
            return;
        }

        try {
            // Expects String "name" and "value" entries, e.g. name "ab", value "x" gives
            // "label_ab" = "x"; non-String values throw ClassCastException, which is caught and
            // logged.
            String key = (String) map.get("name");
            String value = (String) map.get("value");
            if (key != null && value != null) {
                attributes.put("label_" + key, value);
            }
        } catch (Exception e) {
            Logger.INSTANCE.exception("QAPM_athena_EventConMeta", e);
        }
    }


    public void setFlag(HashMap<?, ?> map) {
        if (attributes == null || map == null) {
            return;
        }

        try {
            String key = (String) map.get("name");
            String value = (String) map.get("value");
            if (key != null && value != null) {
                // Same rule as setLabel, with the prefix "flag_" instead.
                attributes.put("flag_" + key, value);
            }
        } catch (Exception e) {
            Logger.INSTANCE.exception("QAPM_athena_EventConMeta", e);
        }
    }


    public BucketList getBuckets() {
        return bucketStore;
    }

    public void addBucket(String bucket) {
        if (!TextUtils.isEmpty(bucket)) {
            // Stored with a "bucket:" prefix, e.g. "home" becomes "bucket:home", and
            // EventCon.getBucketKeys returns the prefixed form; null or empty names are ignored.
            bucketStore.add("bucket:" + bucket);
            EventStore.saveBuckets(bucketStore);
        }
    }


    public void removeBucket(String bucket) {
        if (!TextUtils.isEmpty(bucket)) {
            // Removal adds the same prefix, and the set is saved even when nothing was removed.
            bucketStore.remove("bucket:" + bucket);
            EventStore.saveBuckets(bucketStore);
        }
    }

    public void clearBuckets() {
        bucketStore.clear();
        EventStore.saveBuckets(bucketStore);
    }

    public final JsonObject toJsonObject(Map map) {
        if (map == null) {
            return new JsonObject();
        }
        //set Map 删除空
        map.remove(null);
        return new JsonObject(map);
    }

    public final JsonArray toJsonArray(Collection bucketList) {
        if (bucketList == null) {
            return new JsonArray();
        }
        //set bucket 删除空
        bucketList.remove(null);
        return new JsonArray(bucketList);
    }

    public String getAttribute(String key) {
        if (null == attributes) {
            // A null map and a missing key both return "".
            return "";
        }
        if (attributes.containsKey(key)) {
            return attributes.get(key);
        }
        return "";
    }
}

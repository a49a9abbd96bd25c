/*
 * Converts between remote config protobuf messages, decoded with the Wire library, and the SDK's
 * TabConfigInfo and TabConfigControlInfo objects. parseResponse turns raw response bytes into a
 * GetTabRemoteConfigResponse. parseConfigs, extractVersion and extractControlData then pull out
 * the per-key configs, the version and the control settings. The encode and decode pairs move a
 * single item or the control data to and from bytes. Exceptions from Wire are caught, and a
 * missing version reads as 0.
 */
package com.tencent.tab.sdk.core.impl;

import android.text.TextUtils;

import com.squareup.wire.Message;
import com.squareup.wire.Wire;
import com.tencent.tab.sdk.core.export.injector.network.response.TabNetworkBytesResponse;
import com.tencent.tab.sdk.pbdata.ControlData;
import com.tencent.tab.sdk.pbdata.GetTabRemoteConfigResponse;
import com.tencent.tab.sdk.pbdata.RconfigItem;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Decode and encode helpers for remote config payloads; failures yield null.
 */
final class ConfigResponseParser {

    /**
     * Accepts any object, but only a TabNetworkBytesResponse with non-null data can decode. Each
     * RemoteConfigFetcher accessor calls this separately, so the same bytes are decoded once per
     * accessor call.
     */
    public static GetTabRemoteConfigResponse parseResponse(Object response) {
        if (!(response instanceof TabNetworkBytesResponse)) {
            return null;
        }

        byte[] data = ((TabNetworkBytesResponse) response).getData();
        if (data == null) {
            return null;
        }

        try {
            return GetTabRemoteConfigResponse.ADAPTER.decode(data);
        } catch (Exception ignored) {
            return null;
        }
    }

    public static ConcurrentHashMap<String, TabConfigInfo> parseConfigs(GetTabRemoteConfigResponse response,
                                                                        Map<String, Object> localDefaults) {
        // A null response or null data map gives null, while an empty data map gives an empty
        // result.
        if (response == null || response.data == null) {
            return null;
        }

        ConcurrentHashMap<String, TabConfigInfo> result = new ConcurrentHashMap<String, TabConfigInfo>();
        for (Map.Entry<String, RconfigItem> entry : response.data.entrySet()) {
            if (entry == null) {
                continue;
            }

            String key = entry.getKey();
            RconfigItem item = entry.getValue();
            if (TextUtils.isEmpty(key) || item == null) {
                continue;
            }

            // Each kept item is paired with the local default stored under the same key, or null
            // when no defaults map is given.
            TabConfigInfo config = buildConfigInfo(key, item, localDefaults == null ? null : localDefaults.get(key));
            if (config == null) {
                continue;
            }
            result.put(key, config);
        }
        return result;
    }

    public static TabConfigInfo buildConfigInfo(String key, RconfigItem item, Object localDefault) {
        if (TextUtils.isEmpty(key) || item == null) {
            return null;
        }

        // A missing item value becomes the empty string, so setValue never receives null.
        String value = Wire.get(item.value, "");
        return new TabConfigInfo.ConfigInfoBuilder()
                .setData(item)
                .setKey(key)
                .setValue(value)
                .setDefaultValue(localDefault)
                .build();
    }

    public static long extractVersion(GetTabRemoteConfigResponse response) {
        // A missing version, or a null response, reads as 0.
        return response == null || response.version == null ? 0L : response.version;
    }

    public static TabConfigControlInfo extractControlData(GetTabRemoteConfigResponse response) {
        if (response == null || response.control_data == null) {
            return null;
        }
        return buildControlInfo(response.control_data);
    }

    public static TabConfigControlInfo buildControlInfo(ControlData controlData) {
        if (controlData == null) {
            return null;
        }

        // Missing fields take defaults: reporting off, a roll interval of 600, and the message's
        // default report interval, which then passes through normalizeInterval.
        boolean enableReport = Wire.get(controlData.enable_report, false);
        int rollInterval = Wire.get(controlData.refresh_duration, 600);
        int reportInterval = normalizeInterval(
                Wire.get(controlData.report_time_interval, ControlData.DEFAULT_REPORT_TIME_INTERVAL));

        TabConfigControlInfo info = new TabConfigControlInfo();
        info.set(controlData, enableReport, rollInterval, reportInterval);
        return info;
    }

    public static byte[] encodeConfigInfo(TabConfigInfo info) {
        if (info == null) {
            return null;
        }
        Message msg = info.getData();
        if (msg == null) {
            return null;
        }
        try {
            return msg.encode();
        } catch (Exception ignored) {
            return null;
        }
    }

    public static byte[] encodeControlInfo(TabConfigControlInfo info) {
        if (info == null) {
            return null;
        }
        Message msg = info.getData();
        if (msg == null) {
            return null;
        }
        try {
            return msg.encode();
        } catch (Exception ignored) {
            return null;
        }
    }

    public static TabConfigInfo decodeConfigInfo(byte[] bytes, Object localDefault) {
        if (bytes == null) {
            return null;
        }
        RconfigItem item;
        try {
            item = RconfigItem.ADAPTER.decode(bytes);
        } catch (Exception ignored) {
            item = null;
        }
        if (item == null) {
            return null;
        }
        // The key comes from the decoded item itself, so an item without a key gives null through
        // buildConfigInfo's empty-key check.
        return buildConfigInfo(item.key, item, localDefault);
    }

    public static TabConfigControlInfo decodeControlInfo(byte[] bytes) {
        if (bytes == null) {
            return null;
        }
        ControlData data;
        try {
            data = ControlData.ADAPTER.decode(bytes);
        } catch (Exception ignored) {
            data = null;
        }
        if (data == null) {
            return null;
        }
        return buildControlInfo(data);
    }

    /**
     * Positive values pass through, zero becomes 60 and negatives become 0; for example, 30 gives
     * 30, 0 gives 60 and -5 gives 0.
     */
    public static int normalizeInterval(int value) {
        if (value > 0) {
            return value;
        }
        if (value == 0) {
            return 60;
        }
        return 0;
    }
}

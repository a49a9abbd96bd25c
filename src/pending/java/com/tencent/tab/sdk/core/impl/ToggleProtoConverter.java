/*
 * Converts between the Wire protobuf messages of the toggle service and the SDK's TabToggleInfo
 * and TabToggleControlInfo. toResponse decodes a network reply, which is then split into a toggle
 * map, a version and control settings. Single toggles and control data are also encoded to bytes
 * and decoded from bytes by the encode and decode pairs. Decode and encode exceptions are
 * swallowed and come back as null, and absent input likewise gives null, or 0 for the version.
 */
package com.tencent.tab.sdk.core.impl;

import android.text.TextUtils;

import com.squareup.wire.Message;
import com.squareup.wire.Wire;
import com.tencent.tab.sdk.core.export.injector.network.response.TabNetworkBytesResponse;
import com.tencent.tab.sdk.pbdata.ControlData;
import com.tencent.tab.sdk.pbdata.GetTabToggleResponse;
import com.tencent.tab.sdk.pbdata.ToggleInfo;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

final class ToggleProtoConverter {

    /**
     * Null bytes, or bytes that fail to decode, give null. The key is taken from the decoded
     * message, so a message with an empty key also gives null through toToggleInfo.
     */
    public static TabToggleInfo decodeToggleInfo(byte[] toggleInfoBytes) {
        if (toggleInfoBytes == null) {
            return null;
        }
        ToggleInfo toggleInfo = null;
        try {
            toggleInfo = ToggleInfo.ADAPTER.decode(toggleInfoBytes);
        } catch (Exception ignored) {
        }
        if (toggleInfo == null) {
            return null;
        }
        return toToggleInfo(toggleInfo.key, toggleInfo);
    }

    /**
     * Returns the serialized form of the message the info wraps; a null info, no wrapped message
     * or an encoding exception all give null.
     */
    public static byte[] encodeToggleInfo(TabToggleInfo toggleInfo) {
        if (toggleInfo == null) {
            return null;
        }
        Message data = toggleInfo.getData();
        if (data == null) {
            return null;
        }
        try {
            return data.encode();
        } catch (Exception ignored) {
        }
        return null;
    }

    /**
     * Fills unset fields with defaults: reporting off, a refresh every 600 seconds, and the
     * message's default report interval, which is then normalized. The message itself is stored in
     * the result along with the three derived values.
     */
    public static TabToggleControlInfo toConfig(ControlData controlData) {
        if (controlData == null) {
            return null;
        }
        boolean autoReport = Wire.get(controlData.enable_report, Boolean.FALSE);
        int refreshDurationSeconds = Wire.get(controlData.refresh_duration, 600);
        int reportDelaySeconds = Wire.get(controlData.report_time_interval, ControlData.DEFAULT_REPORT_TIME_INTERVAL);
        reportDelaySeconds = normalizeInterval(reportDelaySeconds);
        TabToggleControlInfo toggleControlInfo = new TabToggleControlInfo();
        toggleControlInfo.set(controlData, autoReport, refreshDurationSeconds, reportDelaySeconds);
        return toggleControlInfo;
    }

    /**
     * Positive values pass through, 0 becomes 60 and negatives become 0; e.g. 30 gives 30, 0 gives
     * 60 and -5 gives 0.
     */
    public static int normalizeInterval(int reportDelaySeconds) {
        if (reportDelaySeconds > 0) {
            return reportDelaySeconds;
        } else if (reportDelaySeconds == 0) {
            return 60;
        } else {
            return 0;
        }
    }

    /**
     * Works like encodeToggleInfo for control info: a null input, no wrapped message or an
     * encoding exception give null.
     */
    public static byte[] encodeControlData(TabToggleControlInfo toggleControlInfo) {
        if (toggleControlInfo == null) {
            return null;
        }
        Message data = toggleControlInfo.getData();
        if (data == null) {
            return null;
        }
        try {
            return data.encode();
        } catch (Exception ignored) {
        }
        return null;
    }

    /**
     * Decodes stored bytes back into control info with the same defaults as toConfig; null or
     * undecodable bytes give null.
     */
    public static TabToggleControlInfo decodeControlData(byte[] controlDataBytes) {
        if (controlDataBytes == null) {
            return null;
        }
        ControlData controlData = null;
        try {
            controlData = ControlData.ADAPTER.decode(controlDataBytes);
        } catch (Exception ignored) {
        }
        if (controlData == null) {
            return null;
        }
        return toConfig(controlData);
    }

    /**
     * Requires a non-empty key and a message. The key passed in is used rather than any key inside
     * the message, and the message's status becomes the info's status.
     */
    public static TabToggleInfo toToggleInfo(String key, ToggleInfo toggleInfo) {
        if (TextUtils.isEmpty(key) || toggleInfo == null) {
            return null;
        }
        return new TabToggleInfo.ToggleInfoBuilder()
                .setData(toggleInfo)
                .setKey(key)
                .setStatus(toggleInfo.status)
                .build();
    }

    /**
     * A null reply or a null toggle map gives null rather than an empty map. Entries with an empty
     * key or a null value are skipped; e.g. a map of three entries where one key is empty yields
     * two.
     */
    public static ConcurrentHashMap<String, TabToggleInfo> toToggleMap(GetTabToggleResponse response) {
        if (response == null || response.toggles == null) {
            return null;
        }
        ConcurrentHashMap<String, TabToggleInfo> toggleMap = new ConcurrentHashMap<>();
        for (Map.Entry<String, ToggleInfo> entry : response.toggles.entrySet()) {
            if (entry == null) {
                continue;
            }
            String key = entry.getKey();
            ToggleInfo toggleInfoData = entry.getValue();
            if (TextUtils.isEmpty(key)) {
                continue;
            }
            if (toggleInfoData == null) {
                continue;
            }
            TabToggleInfo toggleInfo = ToggleProtoConverter.toToggleInfo(key, toggleInfoData);
            if (toggleInfo == null) {
                continue;
            }
            toggleMap.put(key, toggleInfo);
        }
        return toggleMap;
    }

    /**
     * A missing reply and an unset version both read as 0.
     */
    public static long getVersion(GetTabToggleResponse response) {
        if (response == null) {
            return 0;
        }
        Long version = response.version;
        if (version == null) {
            return 0;
        }
        return version;
    }

    /**
     * Only a TabNetworkBytesResponse with non-null bytes is decoded; any other object, null bytes
     * or a decode exception gives null.
     */
    public static GetTabToggleResponse toResponse(Object data) {
        if (!(data instanceof TabNetworkBytesResponse)) {
            return null;
        }

        byte[] responseBytes = ((TabNetworkBytesResponse) data).getData();
        if (responseBytes == null) {
            return null;
        }
        GetTabToggleResponse getTabToggleResponse = null;
        try {
            getTabToggleResponse = GetTabToggleResponse.ADAPTER.decode(responseBytes);
        } catch (Exception ignored) {
        }
        return getTabToggleResponse;
    }

    /**
     * A null reply or missing control data gives null; otherwise the control data goes through
     * toConfig with its defaults.
     */
    public static TabToggleControlInfo toControlData(GetTabToggleResponse response) {
        if (response == null) {
            return null;
        }
        ControlData controlData = response.control_data;
        if (controlData == null) {
            return null;
        }
        return toConfig(controlData);
    }
}

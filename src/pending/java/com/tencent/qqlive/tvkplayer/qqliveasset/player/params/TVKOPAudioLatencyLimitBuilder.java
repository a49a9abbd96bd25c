/*
 * Supplies two maximum audio latency limits in milliseconds, one for non-Bluetooth output and one
 * for Bluetooth output, both read from the global player config. The non-Bluetooth limit switches
 * to a separate config value when the device manufacturer string matches the one tested below. The
 * Bluetooth limit has no such override.
 */
package com.tencent.qqlive.tvkplayer.qqliveasset.player.params;

import com.tencent.qqlive.tvkplayer.qqliveasset.context.TVKQQLiveAssetPlayerContext;
import com.tencent.qqlive.tvkplayer.tools.config.TVKMediaPlayerConfig;
import com.tencent.qqlive.tvkplayer.tools.utils.TVKDeviceUtils;
import com.tencent.thumbplayer.api.optionalparam.TPOptionalParam;

import java.util.ArrayList;
import java.util.List;

/**
 * 音频最大时延限制配置
 */
class TVKOPAudioLatencyLimitBuilder implements ITVKOptionalParamBuilder {

    public TVKOPAudioLatencyLimitBuilder() {
    }

    @Override
    public List<TPOptionalParam<?>> buildOptionalParamList(TVKQQLiveAssetPlayerContext qqLiveAssetPlayerContext,
                                                           boolean isPreSetted) {
        List<TPOptionalParam<?>> tpOptionalParamList = new ArrayList<>();
        // This default is replaced only on an exact, case-sensitive manufacturer match. The
        // constant is on the left of equals, so a null manufacturer simply fails the test.
        long nonBluetoothThresholdLatency = TVKMediaPlayerConfig.PlayerConfig.non_bluetooth_latency_threshold_ms;
        // 华为的特殊处理
        if ("HUAWEI".equals(TVKDeviceUtils.getManufacturer())) {
            nonBluetoothThresholdLatency = TVKMediaPlayerConfig.PlayerConfig.non_bluetooth_latency_threshold_ms_for_huawei;
        }
        tpOptionalParamList.add(TPOptionalParam.buildLong(
                "optional_id_before_long_audio_non_bluetooth_max_limit_latency_ms",
                nonBluetoothThresholdLatency));
        // The Bluetooth limit always comes from its single config value, whatever the device.
        tpOptionalParamList.add(TPOptionalParam.buildLong(
                "optional_id_before_long_audio_bluetooth_max_limit_latency_ms",
                TVKMediaPlayerConfig.PlayerConfig.bluetooth_latency_threshold_ms));
        return tpOptionalParamList;
    }
}

/*
 * Builds the player's audio latency limits from the media player config as two long optional
 * params, one for non-Bluetooth output and one for Bluetooth output; the context and dispatch flag
 * are not read.
 */
package com.tencent.qqlive.tvkplayer.qqliveasset.player.params;

import com.tencent.qqlive.tvkplayer.qqliveasset.context.TVKQQLiveAssetPlayerContext;
import com.tencent.qqlive.tvkplayer.tools.config.TVKMediaPlayerConfig;
import com.tencent.thumbplayer.api.optionalparam.TPOptionalParam;

import h1.DeviceUtils;

import java.util.ArrayList;
import java.util.List;

class TVKAudioLatencyLimitBuilder implements ITVKOptionalParamBuilder {
    @Override
    public List<TPOptionalParam<?>> buildOptionalParamList(final TVKQQLiveAssetPlayerContext context,
                                                           boolean isRootDispatch) {
        List<TPOptionalParam<?>> tpOptionalParamList = new ArrayList<>();
        long nonBluetoothThreshold = TVKMediaPlayerConfig.PlayerConfig.non_bluetooth_latency_threshold_ms;
        // Only a manufacturer string exactly equal to "HUAWEI" (case-sensitive) switches to its
        // own non-Bluetooth threshold from config; every other device, and the Bluetooth limit,
        // keep the shared values.
        if ("HUAWEI".equals(DeviceUtils.getManufacturer())) {
            nonBluetoothThreshold = TVKMediaPlayerConfig.PlayerConfig.non_bluetooth_latency_threshold_ms_for_huawei;
        }
        // non-bluetooth audio latency threshold
        tpOptionalParamList.add(
                TPOptionalParam.buildLong("optional_id_before_long_audio_non_bluetooth_max_limit_latency_ms",
                        nonBluetoothThreshold));

        // bluetooth audio latency threshold
        tpOptionalParamList.add(
                TPOptionalParam.buildLong("optional_id_before_long_audio_bluetooth_max_limit_latency_ms",
                        TVKMediaPlayerConfig.PlayerConfig.bluetooth_latency_threshold_ms));

        // The list always holds both params, with the non-Bluetooth one first.
        return tpOptionalParamList;
    }
}

package com.tencent.qqlive.tvkplayer.qqliveasset.player.params;

import com.tencent.qqlive.tvkplayer.qqliveasset.context.TVKPlayerContext;
import com.tencent.qqlive.tvkplayer.tools.config.TVKMediaPlayerConfig;
import com.tencent.thumbplayer.api.TPOptionalParam;

import h1.DeviceUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds the two audio latency thresholds, one for non-bluetooth and one for bluetooth output.
 * Both are always sent, whatever the context or dispatch flag.
 */
class TVKAudioLatencyLimitBuilder implements ITVKOptionalParamBuilder {
    @Override
    public List<TPOptionalParam> buildOptionalParamList(final TVKPlayerContext context, boolean isRootDispatch) {
        List<TPOptionalParam> tpOptionalParamList = new ArrayList<>();
        long nonBluetoothThreshold = TVKMediaPlayerConfig.PlayerConfig.non_bluetooth_latency_threshold_ms;
        // Only an exact "HUAWEI" manufacturer string switches to the device-specific non-bluetooth
        // threshold; any other value keeps the default.
        if ("HUAWEI".equals(DeviceUtils.getManufacturer())) {
            nonBluetoothThreshold = TVKMediaPlayerConfig.PlayerConfig.non_bluetooth_latency_threshold_ms_for_huawei;
        }
        // 409: non-bluetooth audio latency threshold
        tpOptionalParamList.add(
                new TPOptionalParam().buildLong(409, nonBluetoothThreshold));

        // 418: bluetooth audio latency threshold
        tpOptionalParamList.add(
                new TPOptionalParam().buildLong(418,
                        TVKMediaPlayerConfig.PlayerConfig.bluetooth_latency_threshold_ms));

        return tpOptionalParamList;
    }
}

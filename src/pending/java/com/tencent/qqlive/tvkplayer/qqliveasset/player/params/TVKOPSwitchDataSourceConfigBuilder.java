/*
 * Sends the minimum packet-queue duration, in milliseconds, that must be left when switching data
 * source. The value is copied from global config on each call, and the list always holds that one
 * entry.
 */
package com.tencent.qqlive.tvkplayer.qqliveasset.player.params;

import com.tencent.qqlive.tvkplayer.qqliveasset.context.TVKQQLiveAssetPlayerContext;
import com.tencent.qqlive.tvkplayer.tools.config.TVKMediaPlayerConfig;
import com.tencent.thumbplayer.api.optionalparam.TPOptionalParam;

import java.util.ArrayList;
import java.util.List;

/**
 * 切换数据源配置Builder
 */
public class TVKOPSwitchDataSourceConfigBuilder implements ITVKOptionalParamBuilder {

    public TVKOPSwitchDataSourceConfigBuilder() {
    }


    @Override
    public List<TPOptionalParam<?>> buildOptionalParamList(TVKQQLiveAssetPlayerContext playerContext,
            boolean isCorePlayer) {
        // The config value is passed through unchanged with no range check, so a zero or negative
        // value reaches the player as it is.
        final TPOptionalParam<Long> minLeftPacketQueueTotalDurationMsForSwitchDataSourceParam = TPOptionalParam
                .buildLong("optional_id_before_long_min_left_packet_queue_total_duration_ms_for_switch_data_source",
                        TVKMediaPlayerConfig.PlayerConfig.min_left_packet_queue_total_duration_ms);
        List<TPOptionalParam<?>> resultOP = new ArrayList<>();
        resultOP.add(minLeftPacketQueueTotalDurationMsForSwitchDataSourceParam);
        return resultOP;
    }
}

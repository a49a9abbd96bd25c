/*
 * Sends two AudioTrack settings from the global player config to the player: the strategy integer
 * for obtaining output latency, and the switch for falling back when an AudioTrack write stalls.
 * Both are always present, in that order, and neither depends on the context or the preset flag.
 */
package com.tencent.qqlive.tvkplayer.qqliveasset.player.params;

import com.tencent.qqlive.tvkplayer.qqliveasset.context.TVKQQLiveAssetPlayerContext;
import com.tencent.qqlive.tvkplayer.tools.config.TVKMediaPlayerConfig;
import com.tencent.thumbplayer.api.optionalparam.TPOptionalParam;

import java.util.ArrayList;
import java.util.List;

public class TVKOPAudioTrackConfigBuilder implements ITVKOptionalParamBuilder {
    @Override
    public List<TPOptionalParam<?>> buildOptionalParamList(TVKQQLiveAssetPlayerContext qqLiveAssetPlayerContext,
                                                           boolean isPreSetted) {
        // 向僚机配置 AudioTrack 获取时延的策略
        TPOptionalParam<Integer> audioTrackGetLatencyStrategyParam = TPOptionalParam.buildInt(
                "optional_id_before_int_audiotrack_get_latency_strategy",
                TVKMediaPlayerConfig.PlayerConfig.audio_track_get_latency_strategy);
        List<TPOptionalParam<?>> tpOptionalParamList = new ArrayList<>();
        // The latency strategy param is built before the list exists and is added first. The order
        // of the adds is the order callers receive.
        tpOptionalParamList.add(audioTrackGetLatencyStrategyParam);
        // 是否开启 AudioTrack 写入卡顿回退
        tpOptionalParamList.add(TPOptionalParam.buildBoolean(
                "optional_id_before_bool_enable_audio_track_write_stuck_fallback",
                TVKMediaPlayerConfig.PlayerConfig.enable_audio_track_write_stuck_fallback));
        // Always exactly two entries.
        return tpOptionalParamList;
    }
}

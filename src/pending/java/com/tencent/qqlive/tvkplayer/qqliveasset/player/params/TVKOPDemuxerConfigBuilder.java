/*
 * Builds the demuxer options for the player by copying two boolean switches from the global player
 * configuration into a new list of optional parameters. The player context is not read, so each
 * call returns the same two entries, in the same order, for as long as the configuration values
 * stay the same.
 */
package com.tencent.qqlive.tvkplayer.qqliveasset.player.params;

import com.tencent.qqlive.tvkplayer.qqliveasset.context.TVKQQLiveAssetPlayerContext;
import com.tencent.qqlive.tvkplayer.tools.config.TVKMediaPlayerConfig;
import com.tencent.thumbplayer.api.optionalparam.TPOptionalParam;

import java.util.ArrayList;
import java.util.List;

class TVKOPDemuxerConfigBuilder implements ITVKOptionalParamBuilder {
    public TVKOPDemuxerConfigBuilder() {}

    @Override
    public List<TPOptionalParam<?>> buildOptionalParamList(
            TVKQQLiveAssetPlayerContext playerContext, boolean isPrepareConfigMode) {
        // A new list is created on every call, so a caller can extend it without touching the
        // result of another build.
        List<TPOptionalParam<?>> tpOptionalParamList = new ArrayList<>();

        tpOptionalParamList.add(TPOptionalParam.buildBoolean(
                "optional_id_before_bool_enable_ffmpeg_live_hls_first_segment_discontinuity_fix",
                TVKMediaPlayerConfig.PlayerConfig.enable_ffmpeg_live_hls_first_segment_discontinuity_fix));

        // The option key and the configuration field it reads have different names, so searching
        // the code for one will not turn up the other.
        tpOptionalParamList.add(TPOptionalParam.buildBoolean(
                "optional_id_before_bool_enable_segment_internal_seek_fix",
                TVKMediaPlayerConfig.PlayerConfig.enable_segment_internal_fix));

        return tpOptionalParamList;
    }
}

/*
 * Returns a one-element list that passes the global config value, as a float, under the id for the
 * decoder frame-drop strategy's frame-rate cap on sources of 30 fps or lower.
 */
package com.tencent.qqlive.tvkplayer.qqliveasset.player.params;

import com.tencent.qqlive.tvkplayer.qqliveasset.context.TVKQQLiveAssetPlayerContext;
import com.tencent.qqlive.tvkplayer.tools.config.TVKMediaPlayerConfig;
import com.tencent.thumbplayer.api.optionalparam.TPOptionalParam;

import java.util.ArrayList;
import java.util.List;

public class TVKOPMaxFramerateForDecoderFrameDropStrategyBuilder implements ITVKOptionalParamBuilder {
    
    @Override
    public List<TPOptionalParam<?>> buildOptionalParamList(TVKQQLiveAssetPlayerContext context,
            boolean canApply) {
        // A fresh mutable list is built on each call, so the value sent is whatever the config
        // holds at build time.
        List<TPOptionalParam<?>> tpOptionalParamList = new ArrayList<>();
        tpOptionalParamList.add(
                TPOptionalParam.buildFloat(
                        "optional_id_before_float_max_framerate_for_decoder_frame_drop_strategy_30fps_or_lower_source",
                        TVKMediaPlayerConfig.PlayerConfig.max_framerate_for_decoder_frame_drop_strategy_30fps_or_lower_source));
        return tpOptionalParamList;
    }
}

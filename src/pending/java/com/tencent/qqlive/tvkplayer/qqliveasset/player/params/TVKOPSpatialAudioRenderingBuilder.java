/*
 * Turns on spatial audio rendering for the player when the global always-on config flag is set,
 * and returns an empty list otherwise.
 */
package com.tencent.qqlive.tvkplayer.qqliveasset.player.params;

import com.tencent.qqlive.tvkplayer.qqliveasset.context.TVKQQLiveAssetPlayerContext;
import com.tencent.qqlive.tvkplayer.tools.config.TVKMediaPlayerConfig;
import com.tencent.thumbplayer.api.optionalparam.TPOptionalParam;

import java.util.ArrayList;
import java.util.List;

/**
 * 空间音频
 */
class TVKOPSpatialAudioRenderingBuilder implements ITVKOptionalParamBuilder {

    public TVKOPSpatialAudioRenderingBuilder() {
    }


    @Override
    public List<TPOptionalParam<?>> buildOptionalParamList(TVKQQLiveAssetPlayerContext playerContext,
            boolean isCorePlayer) {
        List<TPOptionalParam<?>> resultOP = new ArrayList<>();
        // Only the enabled case is sent; when the flag is false the list is empty but still
        // mutable, unlike builders that return Collections.emptyList().
        if (TVKMediaPlayerConfig.PlayerConfig.enable_spatial_audio_rendering_all_time) {
            final TPOptionalParam<Boolean> spatialAudioRendering = TPOptionalParam
                    .buildBoolean("optional_id_global_bool_enable_audio_spatial_rendering", true);
            resultOP.add(spatialAudioRendering);
        }
        return resultOP;
    }
}

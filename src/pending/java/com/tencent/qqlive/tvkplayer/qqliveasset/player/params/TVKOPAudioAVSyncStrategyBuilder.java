/*
 * Produces a single-entry list that sends the globally configured audio A/V sync strategy integer
 * to the player under the before-start strategy key. Neither the context nor the preset flag is
 * read, so the result depends only on the static config at call time.
 */
package com.tencent.qqlive.tvkplayer.qqliveasset.player.params;

import com.tencent.qqlive.tvkplayer.qqliveasset.context.TVKQQLiveAssetPlayerContext;
import com.tencent.qqlive.tvkplayer.tools.config.TVKMediaPlayerConfig;
import com.tencent.thumbplayer.api.optionalparam.TPOptionalParam;

import java.util.ArrayList;
import java.util.List;

/**
 * AudioAVSyncStrategy 配置
 */
class TVKOPAudioAVSyncStrategyBuilder implements ITVKOptionalParamBuilder {

    public TVKOPAudioAVSyncStrategyBuilder() {
    }

    @Override
    public List<TPOptionalParam<?>> buildOptionalParamList(TVKQQLiveAssetPlayerContext qqLiveAssetPlayerContext,
                                                           boolean isPreSetted) {
        // A new list is created on each call, so callers can append to the result.
        List<TPOptionalParam<?>> tpOptionalParamList = new ArrayList<>();
        tpOptionalParamList.add(TPOptionalParam.buildInt(
                "optional_id_before_int_audio_avsync_strategy",
                TVKMediaPlayerConfig.PlayerConfig.audio_avsync_strategy));
        return tpOptionalParamList;
    }
}

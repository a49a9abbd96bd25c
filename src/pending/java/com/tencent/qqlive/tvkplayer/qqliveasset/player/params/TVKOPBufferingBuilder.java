/*
 * Forwards the global switch that lets playback start once buffering ends during a seek, as one
 * boolean option. The context and the preset flag are unused.
 */
package com.tencent.qqlive.tvkplayer.qqliveasset.player.params;

import com.tencent.qqlive.tvkplayer.qqliveasset.context.TVKQQLiveAssetPlayerContext;
import com.tencent.qqlive.tvkplayer.tools.config.TVKMediaPlayerConfig;
import com.tencent.thumbplayer.api.optionalparam.TPOptionalParam;

import java.util.ArrayList;
import java.util.List;

public class TVKOPBufferingBuilder implements ITVKOptionalParamBuilder {
    @Override
    public List<TPOptionalParam<?>> buildOptionalParamList(TVKQQLiveAssetPlayerContext qqLiveAssetPlayerContext,
                                                           boolean isPreSetted) {
        List<TPOptionalParam<?>> tpOptionalParamList = new ArrayList<>();
        // The value is sent whether it is true or false, so the list always holds exactly one
        // option.
        tpOptionalParamList.add(TPOptionalParam.buildBoolean(
                "optional_id_before_bool_allow_start_after_buffering_end_when_seeking",
                TVKMediaPlayerConfig.PlayerConfig.allow_start_after_buffering_end_when_seeking));
        return tpOptionalParamList;
    }
}

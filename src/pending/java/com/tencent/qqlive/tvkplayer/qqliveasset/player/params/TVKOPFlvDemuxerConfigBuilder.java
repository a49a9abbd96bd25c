/*
 * Passes a single switch from the global player configuration,
 * enable_new_flv_special_config_parse, to the player as a boolean option for parsing FLV special
 * configuration. It returns a new one-entry list on every call.
 */
package com.tencent.qqlive.tvkplayer.qqliveasset.player.params;

import com.tencent.qqlive.tvkplayer.qqliveasset.context.TVKQQLiveAssetPlayerContext;
import com.tencent.qqlive.tvkplayer.tools.config.TVKMediaPlayerConfig;
import com.tencent.thumbplayer.api.optionalparam.TPOptionalParam;

import java.util.ArrayList;
import java.util.List;

/**
 * No constructor is declared, so the default public one is used. This class is public, while its
 * sibling builders are package-private.
 */
public class TVKOPFlvDemuxerConfigBuilder implements ITVKOptionalParamBuilder {

    @Override
    public List<TPOptionalParam<?>> buildOptionalParamList(
            TVKQQLiveAssetPlayerContext playerContext, boolean isPrepareConfigMode) {
        List<TPOptionalParam<?>> tpOptionalParamList = new ArrayList<>();
        tpOptionalParamList.add(TPOptionalParam.buildBoolean("optional_id_before_bool_enable_new_flv_special_config_parse",
                TVKMediaPlayerConfig.PlayerConfig.enable_new_flv_special_config_parse));
        return tpOptionalParamList;
    }
}

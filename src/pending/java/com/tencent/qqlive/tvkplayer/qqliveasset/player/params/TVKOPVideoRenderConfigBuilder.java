/*
 * Returns a one-entry list that carries the refactored-render switch from config as a boolean
 * optional param, whatever the context or dispatch flag.
 */
package com.tencent.qqlive.tvkplayer.qqliveasset.player.params;

import com.tencent.qqlive.tvkplayer.qqliveasset.context.TVKQQLiveAssetPlayerContext;
import com.tencent.qqlive.tvkplayer.tools.config.TVKMediaPlayerConfig;
import com.tencent.thumbplayer.api.optionalparam.TPOptionalParam;

import java.util.ArrayList;
import java.util.List;

class TVKOPVideoRenderConfigBuilder implements ITVKOptionalParamBuilder {
    @Override
    public List<TPOptionalParam<?>> buildOptionalParamList(TVKQQLiveAssetPlayerContext context,
                                                           boolean isRootDispatch) {
        // A fresh mutable list is built on each call, so callers may append to it; the flag is
        // passed through as is, whether true or false.
        List<TPOptionalParam<?>> tpOptionalParamList = new ArrayList<>();
        // 444: enable refactored render
        tpOptionalParamList.add(
                new TPOptionalParam().buildBoolean(444, TVKMediaPlayerConfig.PlayerConfig.enable_refactor_render));

        return tpOptionalParamList;
    }
}

/*
 * Passes the global enable_player_reuse switch to the player as one boolean optional param; the
 * list is built on every call and always holds exactly that one entry, true or false.
 */
package com.tencent.qqlive.tvkplayer.qqliveasset.player.params;

import com.tencent.qqlive.tvkplayer.qqliveasset.context.TVKQQLiveAssetPlayerContext;
import com.tencent.qqlive.tvkplayer.tools.config.TVKMediaPlayerConfig;
import com.tencent.thumbplayer.api.optionalparam.TPOptionalParam;

import java.util.ArrayList;
import java.util.List;

public class TVKOPPlayerReuseBuilder implements ITVKOptionalParamBuilder {
    
    
    @Override
    public List<TPOptionalParam<?>> buildOptionalParamList(TVKQQLiveAssetPlayerContext context,
            boolean canApply) {
        List<TPOptionalParam<?>> tpOptionalParamList = new ArrayList<>();
        tpOptionalParamList.add(TPOptionalParam.buildBoolean(
                "optional_id_before_bool_enable_reuse_player",
                TVKMediaPlayerConfig.PlayerConfig.enable_player_reuse));

        return tpOptionalParamList;
    }
}

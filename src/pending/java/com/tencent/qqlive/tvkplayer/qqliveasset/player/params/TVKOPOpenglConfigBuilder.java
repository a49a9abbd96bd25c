/*
 * Forwards the global enable_opengl_bind_render_target_on_render_frame switch to the player as a
 * single boolean optional param on every call, so the player always receives an explicit true or
 * false.
 */
package com.tencent.qqlive.tvkplayer.qqliveasset.player.params;

import com.tencent.qqlive.tvkplayer.qqliveasset.context.TVKQQLiveAssetPlayerContext;
import com.tencent.qqlive.tvkplayer.tools.config.TVKMediaPlayerConfig;
import com.tencent.thumbplayer.api.optionalparam.TPOptionalParam;

import java.util.ArrayList;
import java.util.List;

public class TVKOPOpenglConfigBuilder implements ITVKOptionalParamBuilder {
    
    @Override
    public List<TPOptionalParam<?>> buildOptionalParamList(TVKQQLiveAssetPlayerContext context,
            boolean canApply) {
        List<TPOptionalParam<?>> tpOptionalParamList = new ArrayList<>();
        tpOptionalParamList.add(TPOptionalParam.buildBoolean(
                "optional_id_before_bool_enable_opengl_bind_render_target_on_render_frame",
                TVKMediaPlayerConfig.PlayerConfig.enable_opengl_bind_render_target_on_render_frame));

        return tpOptionalParamList;
    }
}

/*
 * Adds the global boolean asking the player to release MediaCodec when a surface is set, but only
 * when the enable_release_media_codec_with_setsurface config switch is on; otherwise the returned
 * mutable list is empty.
 */
package com.tencent.qqlive.tvkplayer.qqliveasset.player.params;

import com.tencent.qqlive.tvkplayer.qqliveasset.context.TVKQQLiveAssetPlayerContext;
import com.tencent.qqlive.tvkplayer.tools.config.TVKMediaPlayerConfig;
import com.tencent.thumbplayer.api.optionalparam.TPOptionalParam;

import java.util.ArrayList;
import java.util.List;

public class TVKOPReleaseMediaCodecBuilder implements ITVKOptionalParamBuilder {
    
    @Override
    public List<TPOptionalParam<?>> buildOptionalParamList(TVKQQLiveAssetPlayerContext context,
            boolean canApply) {
        List<TPOptionalParam<?>> tpOptionalParamList = new ArrayList<>();

        // When the switch is off, no param is sent at all rather than an explicit false.
        if (TVKMediaPlayerConfig.PlayerConfig.enable_release_media_codec_with_setsurface) {
            tpOptionalParamList.add(TPOptionalParam.buildBoolean(
                    "optional_id_global_bool_release_mediacodec_when_set_surface",
                    true));
        }

        return tpOptionalParamList;
    }
}

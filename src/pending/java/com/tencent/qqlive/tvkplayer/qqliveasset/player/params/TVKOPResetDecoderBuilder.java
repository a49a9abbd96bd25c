/*
 * Asks the player to reset its decoder when parameters change, but only when the global
 * reset_decoder_on_def_switch flag is set; otherwise it adds nothing.
 */
package com.tencent.qqlive.tvkplayer.qqliveasset.player.params;

import com.tencent.qqlive.tvkplayer.qqliveasset.context.TVKQQLiveAssetPlayerContext;
import com.tencent.qqlive.tvkplayer.tools.config.TVKMediaPlayerConfig;
import com.tencent.thumbplayer.api.optionalparam.TPOptionalParam;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 视频解码器配置Builder
 */
class TVKOPResetDecoderBuilder implements ITVKOptionalParamBuilder {

    public TVKOPResetDecoderBuilder() {
    }


    @Override
    public List<TPOptionalParam<?>> buildOptionalParamList(TVKQQLiveAssetPlayerContext playerContext,
            boolean isCorePlayer) {
        /*是否重置解码器*/
        if (TVKMediaPlayerConfig.PlayerConfig.reset_decoder_on_def_switch) {
            // The value is a fixed true; the config flag decides only whether the entry is sent at
            // all, never what it holds.
            TPOptionalParam<Boolean> resetDecoderOnDefSwitch = TPOptionalParam
                    .buildBoolean("optional_id_before_bool_reset_decoder_on_parameter_change", true);
            List<TPOptionalParam<?>> resultOP = new ArrayList<>();
            resultOP.add(resetDecoderOnDefSwitch);
            return resultOP;
        }

        // Collections.emptyList() is immutable, so callers must not add to the list returned when
        // the flag is off.
        return Collections.emptyList();
    }
}

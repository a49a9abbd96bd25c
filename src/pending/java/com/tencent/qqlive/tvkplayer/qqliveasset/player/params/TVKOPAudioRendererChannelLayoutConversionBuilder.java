/*
 * Passes the global switch for audio renderer channel layout conversion to the player as one
 * boolean option, ignoring the context and the preset flag.
 */
package com.tencent.qqlive.tvkplayer.qqliveasset.player.params;

import com.tencent.qqlive.tvkplayer.qqliveasset.context.TVKQQLiveAssetPlayerContext;
import com.tencent.qqlive.tvkplayer.tools.config.TVKMediaPlayerConfig;
import com.tencent.thumbplayer.api.optionalparam.TPOptionalParam;

import java.util.ArrayList;
import java.util.List;

public class TVKOPAudioRendererChannelLayoutConversionBuilder implements ITVKOptionalParamBuilder {
    @Override
    public List<TPOptionalParam<?>> buildOptionalParamList(TVKQQLiveAssetPlayerContext qqLiveAssetPlayerContext,
                                                           boolean isPreSetted) {
        // 音频渲染声道布局转换
        List<TPOptionalParam<?>> tpOptionalParamList = new ArrayList<>();
        // The config value is sent as is, so a false setting still produces an explicit disabled
        // option instead of leaving it out, and the list always has exactly one entry.
        tpOptionalParamList.add(TPOptionalParam.buildBoolean(
                "optional_id_before_bool_enable_audio_renderer_channel_layout_conversion",
                TVKMediaPlayerConfig.PlayerConfig.enable_audio_renderer_channel_layout_conversion));
        return tpOptionalParamList;
    }
}

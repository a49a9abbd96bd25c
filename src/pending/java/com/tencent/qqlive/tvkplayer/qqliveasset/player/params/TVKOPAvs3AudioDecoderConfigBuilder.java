/*
 * Pins the AVS3 audio decoder to one thread when the multi-thread switch in the global config is
 * off, and sends nothing when the switch is on. The result never depends on the context or the
 * preset flag.
 */
package com.tencent.qqlive.tvkplayer.qqliveasset.player.params;

import com.tencent.qqlive.tvkplayer.qqliveasset.context.TVKQQLiveAssetPlayerContext;
import com.tencent.qqlive.tvkplayer.tools.config.TVKMediaPlayerConfig;
import com.tencent.thumbplayer.api.optionalparam.TPOptionalParam;

import java.util.ArrayList;
import java.util.List;

/**
 * AVS3音频解码器相关的配置
 */
class TVKOPAvs3AudioDecoderConfigBuilder implements ITVKOptionalParamBuilder {

    public TVKOPAvs3AudioDecoderConfigBuilder() {
    }

    @Override
    public List<TPOptionalParam<?>> buildOptionalParamList(TVKQQLiveAssetPlayerContext qqLiveAssetPlayerContext,
                                                           boolean isPreSetted) {
        List<TPOptionalParam<?>> tpOptionalParamList = new ArrayList<>();
        // 未开启多线程解码时，限定为单线程
        if (!TVKMediaPlayerConfig.PlayerConfig.enable_avs3_audio_decoder_multi_thread) {
            // The thread count is the literal 1; this builder produces no other count.
            tpOptionalParamList.add(
                    TPOptionalParam.buildInt(
                            "optional_id_before_int_avs3_audio_decoder_thread_count",
                            1));
        }
        // The list is either empty or holds the single thread-count option.
        return tpOptionalParamList;
    }
}

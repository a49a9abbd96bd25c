/*
 * Copies five thread priorities from global config into int options for the player: the
 * scheduling, demuxer, video decoder, audio decoder and audio renderer threads. Every entry is
 * always sent, in that fixed order, with no validation. No player context is read, so the result
 * depends only on global config at call time.
 */
package com.tencent.qqlive.tvkplayer.qqliveasset.player.params;

import com.tencent.qqlive.tvkplayer.qqliveasset.context.TVKQQLiveAssetPlayerContext;
import com.tencent.qqlive.tvkplayer.tools.config.TVKMediaPlayerConfig;
import com.tencent.thumbplayer.api.optionalparam.TPOptionalParam;

import java.util.ArrayList;
import java.util.List;

/**
 * 播放线程优先级配置Builder
 */
class TVKOPThreadPriorityBuilder implements ITVKOptionalParamBuilder {

    public TVKOPThreadPriorityBuilder() {
    }


    @Override
    public List<TPOptionalParam<?>> buildOptionalParamList(TVKQQLiveAssetPlayerContext playerContext,
            boolean isCorePlayer) {
        // The config field names differ from the option ids: tp_core_work_thread_priority feeds
        // the scheduling-thread id, while the demux, video decode, audio decode and audio render
        // values map by name.
        final TPOptionalParam<Integer> playerSchThreadPriority = TPOptionalParam
                .buildInt("optional_id_before_int_player_scheduling_thread_priority",
                        TVKMediaPlayerConfig.PlayerConfig.tp_core_work_thread_priority);
        final TPOptionalParam<Integer> demuxerThreadPriorityParam = TPOptionalParam
                .buildInt("optional_id_before_int_demuxer_thread_priority",
                        TVKMediaPlayerConfig.PlayerConfig.tp_core_demux_thread_priority);
        final TPOptionalParam<Integer> videoDecoderThreadPriorityParam = TPOptionalParam
                .buildInt("optional_id_before_int_video_decoder_thread_priority",
                        TVKMediaPlayerConfig.PlayerConfig.tp_core_video_decode_thread_priority);
        final TPOptionalParam<Integer> audioDecoderThreadPriorityParam = TPOptionalParam
                .buildInt("optional_id_before_int_audio_decoder_thread_priority",
                        TVKMediaPlayerConfig.PlayerConfig.tp_core_audio_decode_thread_priority);
        final TPOptionalParam<Integer> audioRenderThreadPriorityParam = TPOptionalParam
                .buildInt("optional_id_before_int_audio_renderer_thread_priority",
                        TVKMediaPlayerConfig.PlayerConfig.tp_core_audio_render_thread_priority);
        // Each priority needs both a build step above and an add step here; an option that is
        // built but never added is simply not sent.
        List<TPOptionalParam<?>> resultOP = new ArrayList<>();
        resultOP.add(playerSchThreadPriority);
        resultOP.add(demuxerThreadPriorityParam);
        resultOP.add(videoDecoderThreadPriorityParam);
        resultOP.add(audioDecoderThreadPriorityParam);
        resultOP.add(audioRenderThreadPriorityParam);
        return resultOP;
    }
}

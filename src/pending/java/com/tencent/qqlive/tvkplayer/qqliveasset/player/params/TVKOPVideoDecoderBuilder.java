/*
 * Turns the video decoder strategy picked by the context's player-and-decoder chooser into an
 * ordered queue of decoder types for the player. The chooser is asked first for a player strategy
 * and then for a decoder strategy under it. That strategy maps to one or two decoder codes. A
 * strategy with no mapping sends no option.
 */
package com.tencent.qqlive.tvkplayer.qqliveasset.player.params;

import com.tencent.qqlive.tvkplayer.qqliveasset.context.TVKQQLiveAssetPlayerContext;
import com.tencent.qqlive.tvkplayer.qqliveasset.strategy.ITVKPlayerAndDecoderChooser;
import com.tencent.qqlive.tvkplayer.qqliveasset.strategy.TVKStrategyEnum;
import com.tencent.thumbplayer.api.optionalparam.TPOptionalParam;

import java.util.ArrayList;
import java.util.List;

/**
 * 视频解码器配置Builder
 */
class TVKOPVideoDecoderBuilder implements ITVKOptionalParamBuilder {



    public TVKOPVideoDecoderBuilder() {
    }


    /* 101: 软解; 102: MediaCodec */
    private int[] getVideoDecoderTypes(TVKStrategyEnum.VideoDecoderStrategy videoDecoderStrategy) {
        // The order in each array is the preference order; for SOFT_FIRST, {101, 102} tries
        // software decoding before MediaCodec. Any strategy outside the four listed cases returns
        // null. The strategy must be non-null, since a switch on a null enum throws
        // NullPointerException.
        int[] decodeType = null;
        switch (videoDecoderStrategy) {
            case VIDEO_DECODER_STRATEGY_SOFT_ONLY:
                decodeType = new int[]{
                        101,
                };
                break;
            case VIDEO_DECODER_STRATEGY_SOFT_FIRST:
                decodeType = new int[]{
                        101,
                        102,
                };
                break;
            case VIDEO_DECODER_STRATEGY_MEDIACODEC_ONLY:
                decodeType = new int[]{
                        102,
                };
                break;
            case VIDEO_DECODER_STRATEGY_MEDIACODEC_FIRST:
                decodeType = new int[]{
                        102,
                        101,
                };
                break;
            default:
                break;
        }
        return decodeType;
    }



    @Override
    public List<TPOptionalParam<?>> buildOptionalParamList(TVKQQLiveAssetPlayerContext playerContext,
            boolean isCorePlayer) {
        ITVKPlayerAndDecoderChooser decoderValidator = playerContext.getPlayerAndDecoderChooser();
        // choosePlayerStrategy() is evaluated first and its result is passed in, so the decoder
        // strategy depends on the player the chooser would pick. The chooser from the context must
        // be non-null.
        TVKStrategyEnum.VideoDecoderStrategy videoDecoderStrategy = decoderValidator.chooseVideoDecoderStrategy(
                decoderValidator.choosePlayerStrategy());

        /* 视频解码器类型 */
        int[] videoDecoderTypes = getVideoDecoderTypes(videoDecoderStrategy);

        final TPOptionalParam<int[]> videoDecoderTypesParam;
        List<TPOptionalParam<?>> resultOP = new ArrayList<>();

        // Null here means an unmapped strategy; the returned list is then empty but still mutable.
        if (videoDecoderTypes != null) {
            videoDecoderTypesParam = TPOptionalParam
                    .buildQueueInt("optional_id_before_queue_int_video_decoder_type", videoDecoderTypes);
            resultOP.add(videoDecoderTypesParam);
        }

        return resultOP;
    }
}

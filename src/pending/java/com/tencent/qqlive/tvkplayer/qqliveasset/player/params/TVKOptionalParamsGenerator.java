/*
 * Builds the player's optional parameter list by running a fixed sequence of builder objects
 * against one context and live flag, then joining their outputs. The builder list is filled once
 * in the static initializer and only read afterwards. Each call returns a new list whose params
 * follow the builders' registration order.
 */
package com.tencent.qqlive.tvkplayer.qqliveasset.player.params;

import com.tencent.qqlive.tvkplayer.qqliveasset.context.TVKQQLiveAssetPlayerContext;
import com.tencent.thumbplayer.api.optionalparam.TPOptionalParam;

import java.util.ArrayList;
import java.util.List;

/**
 * 通过sOptionalParamBuilderList中的各个构建器，生成播放器的可选参数列表
 */

public final class TVKOptionalParamsGenerator {
    /**
     * Shared by every call and not changed after class initialization. Iterating it fixes the
     * order in which each builder's params appear in the generated list.
     */
    private static final List<ITVKOptionalParamBuilder> sOptionalParamBuilderList = new ArrayList<>();

    static {
        // Appending order here only decides where a builder's params land in the concatenated
        // result. To add a new kind of optional param, register another builder instance in this
        // block.
        sOptionalParamBuilderList.add(new TVKOPVideoDecoderBuilder());
        sOptionalParamBuilderList.add(new TVKOPSkipStartEndPositionBuilder());
        sOptionalParamBuilderList.add(new TVKOPAccurateSeekBuilder());
        sOptionalParamBuilderList.add(new TVKOPDropFrameBuilder());
        sOptionalParamBuilderList.add(new TVKOPDownloadProxyBuilder());
        sOptionalParamBuilderList.add(new TVKOPResetDecoderBuilder());
        sOptionalParamBuilderList.add(new TVKOPHlsTagCallbackBuilder());
        sOptionalParamBuilderList.add(new TVKOPBufferConfigBuilder());
        sOptionalParamBuilderList.add(new TVKOPReduceLiveLatencyBuilder());
        sOptionalParamBuilderList.add(new TVKOPAudioLatencyLimitBuilder());

        sOptionalParamBuilderList.add(new TVKOPThreadPriorityBuilder());
        sOptionalParamBuilderList.add(new TVKOPReleaseMediaCodecBuilder());
        sOptionalParamBuilderList.add(new TVKOPBufferStrategyBuilder());
        sOptionalParamBuilderList.add(new TVKOPSubtitleConfigBuilder());
        sOptionalParamBuilderList.add(new TVKOPSelectDemuxerBuilder());
        sOptionalParamBuilderList.add(new TVKOPCustomizedSeiBuilder());
        sOptionalParamBuilderList.add(new TVKOPDolbyVisionDVMAConfigBuilder());
        sOptionalParamBuilderList.add(new TVKOPDrmConfigBuilder());
        sOptionalParamBuilderList.add(new TVKOPAudioAVSyncStrategyBuilder());
        sOptionalParamBuilderList.add(new TVKOPSwitchDataSourceConfigBuilder());

        sOptionalParamBuilderList.add(new TVKOPAudioTrackConfigBuilder());
        sOptionalParamBuilderList.add(new TVKOPCdnUrlRetryWhenConnectDownloadProxyRefusedConfigBuilder());
        sOptionalParamBuilderList.add(new TVKOPPendingStartUntilValidRenderTargetSetBuilder());
        sOptionalParamBuilderList.add(new TVKOPMediaLabVRConfigBuilder());
        sOptionalParamBuilderList.add(new TVKOPSecurityConfigBuilder());
        sOptionalParamBuilderList.add(new TVKOPAudioFrameCallbackBuilder());
        sOptionalParamBuilderList.add(new TVKOPFlvDemuxerConfigBuilder());
        sOptionalParamBuilderList.add(new TVKOPDemuxerConfigBuilder());
        sOptionalParamBuilderList.add(new TVKOPPlayerReuseBuilder());
        sOptionalParamBuilderList.add(new TVKOPRendererUnlimitedRetryBuilder());
        sOptionalParamBuilderList.add(new TVKOPSpatialAudioRenderingBuilder());
        sOptionalParamBuilderList.add(new TVKOPAvs3AudioDecoderConfigBuilder());
        sOptionalParamBuilderList.add(new TVKOPAudioRendererChannelLayoutConversionBuilder());
        sOptionalParamBuilderList.add(new TVKOPHdrConfigBuilder());

        sOptionalParamBuilderList.add(new TVKOPMaxFramerateForDecoderFrameDropStrategyBuilder());
        sOptionalParamBuilderList.add(new TVKOPMediaCodecParamsBuilder());
        sOptionalParamBuilderList.add(new TVKOPBufferingBuilder());
        sOptionalParamBuilderList.add(new TVKOPVideoRendererTypeBuilder());
        sOptionalParamBuilderList.add(new TVKOPAudioRendererTypeBuilder());
        sOptionalParamBuilderList.add(new TVKOPAvSyncBuilder());
        sOptionalParamBuilderList.add(new TVKOPVideoFrameCallbackBuilder());

        sOptionalParamBuilderList.add(new TVKOPOpenglConfigBuilder());
    }

    /**
     * Walks every registered builder in order, handing each the same context and isLive flag, and
     * appends that builder's whole returned list. For example, if the first builder returns two
     * params and the second returns none, the result begins with those two, followed by the third
     * builder's output. Nothing is filtered or deduplicated, so two builders emitting the same key
     * both appear.
     */
    public static List<TPOptionalParam<?>> generateOptionalParamList(TVKQQLiveAssetPlayerContext context, boolean isLive) {
        List<TPOptionalParam<?>> optionalParamList = new ArrayList<TPOptionalParam<?>>();
        for (ITVKOptionalParamBuilder optionalParamBuilder : sOptionalParamBuilderList) {
            // addAll on a null argument throws NullPointerException, so each builder must return a
            // list, possibly empty, rather than null.
            List<TPOptionalParam<?>> optionalParamBuilderList = optionalParamBuilder.buildOptionalParamList(context, isLive);
            optionalParamList.addAll(optionalParamBuilderList);
        }

        // The result is empty only when every builder returned an empty list.
        return optionalParamList;
    }
}

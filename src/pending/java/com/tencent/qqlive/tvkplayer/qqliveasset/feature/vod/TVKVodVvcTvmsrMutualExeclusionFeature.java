/*
 * Turns off super-resolution for the current definition when a VOD video is VVC at the shd
 * definition and the mutual-exclusion config switch is on. All of its work happens in
 * processOnCGISuccess after the request succeeds. It adds no request parameters, parses nothing
 * from the response, and leaves player, decoder and proxy choice on auto. isMatchFeature accepts
 * every video, so the VVC and shd checks inside processOnCGISuccess are the only filter.
 */
package com.tencent.qqlive.tvkplayer.qqliveasset.feature.vod;

import com.tencent.qqlive.tvkplayer.api.vinfo.TVKNetVideoInfo;
import com.tencent.qqlive.tvkplayer.api.vinfo.TVKVodVideoInfo;
import com.tencent.qqlive.tvkplayer.qqliveasset.context.TVKPlayerInputParam;
import com.tencent.qqlive.tvkplayer.qqliveasset.context.TVKPlayerRuntimeParam;
import com.tencent.qqlive.tvkplayer.qqliveasset.feature.api.ITVKPlayerFeature;
import com.tencent.qqlive.tvkplayer.qqliveasset.strategy.TVKStrategyEnum;
import com.tencent.qqlive.tvkplayer.tools.config.TVKMediaPlayerConfig;

import params.FeatureParamHolder;

import java.util.Map;

import org.w3c.dom.Node;

import feature.FeatureContext;

import cgi.VodCgiRequest;

/**
 * 点播VVC画质增强互斥Feature
 */
public class TVKVodVvcTvmsrMutualExeclusionFeature extends TVKVodPlayerFeatureBase {

    /**
     * Value written as the super-resolution type to mark the current definition as not supporting
     * it.
     */
    private static final int SUPER_RESOLUTION_UNSUPPORTED = 0;

    /**
     * 构造函数
     */
    public TVKVodVvcTvmsrMutualExeclusionFeature(FeatureContext featureContext) {
        super(featureContext);
    }

    @Override
    public void buildVodCGIParams(VodCgiRequest param, FeatureParamHolder paramHolder,
            Map<String, String> playParams) {
        
    }

    @Override
    public TVKStrategyEnum.PlayerStrategy getPlayerChooseStrategy() {
        return TVKStrategyEnum.PlayerStrategy.PLAYER_STRATEGY_AUTO;
    }

    @Override
    public TVKStrategyEnum.VideoDecoderStrategy getVideoDecoderChooseStrategy() {
        return TVKStrategyEnum.VideoDecoderStrategy.VIDEO_DECODER_STRATEGY_AUTO;
    }

    @Override
    public ITVKPlayerFeature.FeatureRetryPriority getRetryPriority() {
        return ITVKPlayerFeature.FeatureRetryPriority.RETRY_NONE;
    }

    @Override
    public TVKStrategyEnum.ProxyStrategy getProxyStrategy() {
        return TVKStrategyEnum.ProxyStrategy.PROXY_STRATEGY_AUTO;
    }

    @Override
    public void processOnCGISuccess(TVKPlayerInputParam param, TVKPlayerRuntimeParam runtimeParam) {
        // The null checks come first so that the later calls on the net video info and its
        // definition cannot throw, though runtimeParam itself must be non-null. The definition
        // name match is exact and case-sensitive. For example, a VVC video at definition shd with
        // the config on gets type 0, while the same video at any other definition keeps its type.
        if (null != runtimeParam.getNetVideoInfo() &&
                null != runtimeParam.getNetVideoInfo().getCurDefinition() &&
                TVKMediaPlayerConfig.PlayerConfig.enable_vod_vvc_shd_tvmsr_mutual_execlusion &&
                "shd".equals(runtimeParam.getNetVideoInfo().getCurDefinition().getDefn()) &&
                runtimeParam.getNetVideoInfo().isVvc()) {
            runtimeParam.getNetVideoInfo().getCurDefinition().setVideoSuperResolutionType(SUPER_RESOLUTION_UNSUPPORTED);
        }
    }

    @Override
    public void parseVodCGIResponse(TVKVodVideoInfo videoInfo, Node streamSegmentNode) throws Exception {

    }

    @Override
    public boolean isSupportVideoPostProcess() {
        return true;
    }

    @Override
    public boolean isNeedDisableFeatureForRetry() {
        // Returning false keeps this feature in place across retries, unlike a feature that asks
        // to be disabled for retry.
        return false;
    }

    @Override
    public ITVKPlayerFeature.FeaturePlayerAndDecoderChoosePriority getPlayerAndDecoderChoosePriority() {
        return ITVKPlayerFeature.FeaturePlayerAndDecoderChoosePriority.PLAYER_AND_DECODER_CHOOSE_DEFAULT;
    }

    @Override
    public boolean isMatchFeature(TVKNetVideoInfo videoInfo) {
        // Matching every video keeps the feature active, because processOnCGISuccess does its own
        // filtering.
        return true;
    }

}

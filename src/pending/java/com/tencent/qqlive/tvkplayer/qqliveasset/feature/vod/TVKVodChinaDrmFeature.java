/*
 * Describes how a VOD title protected by China DRM is played. It matches only when the video info
 * reports that DRM type. It restricts player choice to the SELF_ONLY strategy, leaves decoder and
 * proxy choice automatic, and turns off video post-processing. It adds no CGI request parameters
 * and passes response parsing to the shared TVKVodDrmFeatureUtils parser. During retry it asks to
 * be disabled, so a retry can go ahead without it.
 */
package com.tencent.qqlive.tvkplayer.qqliveasset.feature.vod;

import com.tencent.qqlive.tvkplayer.api.vinfo.TVKNetVideoInfo;
import com.tencent.qqlive.tvkplayer.api.vinfo.TVKVodVideoInfo;
import com.tencent.qqlive.tvkplayer.qqliveasset.context.TVKPlayerInputParam;
import com.tencent.qqlive.tvkplayer.qqliveasset.context.TVKPlayerRuntimeParam;
import com.tencent.qqlive.tvkplayer.qqliveasset.feature.api.ITVKPlayerFeature;
import com.tencent.qqlive.tvkplayer.qqliveasset.strategy.TVKStrategyEnum;

import params.FeatureParamHolder;

import java.util.Map;

import org.w3c.dom.Node;

import context.FeatureContext;

import cgi.VodCgiRequest;

public class TVKVodChinaDrmFeature extends TVKVodPlayerFeatureBase {

    public TVKVodChinaDrmFeature(FeatureContext featureContext) {
        super(featureContext);
    }

    @Override
    public boolean isSupportVideoPostProcess() {
        return false;
    }

    @Override
    public ITVKPlayerFeature.FeaturePlayerAndDecoderChoosePriority getPlayerAndDecoderChoosePriority() {
        return ITVKPlayerFeature.FeaturePlayerAndDecoderChoosePriority.PLAYER_AND_DECODER_CHOOSE_SELF_CHINA_DRM;
    }

    @Override
    public TVKStrategyEnum.PlayerStrategy getPlayerChooseStrategy() {
        return TVKStrategyEnum.PlayerStrategy.PLAYER_STRATEGY_SELF_ONLY;
    }

    @Override
    public TVKStrategyEnum.VideoDecoderStrategy getVideoDecoderChooseStrategy() {
        return TVKStrategyEnum.VideoDecoderStrategy.VIDEO_DECODER_STRATEGY_AUTO;
    }

    @Override
    public TVKStrategyEnum.ProxyStrategy getProxyStrategy() {
        return TVKStrategyEnum.ProxyStrategy.PROXY_STRATEGY_AUTO;
    }

    @Override
    public boolean isMatchFeature(TVKNetVideoInfo videoInfo) {
        // A null info never matches, so the feature stays off until video info is available.
        if (null == videoInfo) {
            return false;
        }
        // 6: China DRM
        return videoInfo.isMatchDrmType(6);
    }

    @Override
    public ITVKPlayerFeature.FeatureRetryPriority getRetryPriority() {
        return ITVKPlayerFeature.FeatureRetryPriority.RETRY_SELF_CHINA_DRM;
    }

    @Override
    public boolean isNeedDisableFeatureForRetry() {
        // Returning true asks the retry logic to disable this feature, unlike the DLNA HEVC
        // feature, which stays enabled across retries.
        return true;
    }

    @Override
    public void buildVodCGIParams(VodCgiRequest request, FeatureParamHolder holder, Map<String, String> paramMap) {

    }

    @Override
    public void parseVodCGIResponse(TVKVodVideoInfo tvkVideoInfo, Node node) throws Exception {
        // Parsing is delegated to the shared DRM helper, and any exception it throws reaches the
        // caller unchanged.
        TVKVodDrmFeatureUtils.parseVodCGIResponse(tvkVideoInfo, node);
    }

    @Override
    public void processOnCGISuccess(TVKPlayerInputParam inputParam, TVKPlayerRuntimeParam runtimeParam) {

    }
}

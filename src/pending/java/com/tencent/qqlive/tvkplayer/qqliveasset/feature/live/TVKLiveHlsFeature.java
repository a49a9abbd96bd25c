/*
 * Requests HLS delivery from the live CGI whenever the caller asked for HLS or for no particular
 * format, with no config or device gate. buildLiveCGIParams adds format value 2 through
 * addFormatCapabilities. isMatchFeature later checks that the returned live stream carries the
 * same value. All strategies stay on their automatic or default settings, the feature has no retry
 * priority, and it is never disabled for a retry.
 */
package com.tencent.qqlive.tvkplayer.qqliveasset.feature.live;

import com.tencent.qqlive.tvkplayer.api.vinfo.TVKLiveVideoInfo;
import com.tencent.qqlive.tvkplayer.api.vinfo.TVKNetVideoInfo;
import com.tencent.qqlive.tvkplayer.qqliveasset.context.TVKPlayerInputParam;
import com.tencent.qqlive.tvkplayer.qqliveasset.context.TVKPlayerRuntimeParam;
import com.tencent.qqlive.tvkplayer.qqliveasset.feature.api.ITVKPlayerFeature;
import com.tencent.qqlive.tvkplayer.qqliveasset.strategy.TVKStrategyEnum;

import hf.FeatureParamHolder;

import java.util.Map;

import jg.JsonObject;

import r1.FeatureContext;

import ze.VodCgiRequest;

public class TVKLiveHlsFeature extends TVKLivePlayerFeatureBase {
    public TVKLiveHlsFeature(FeatureContext context) {
        super(context);
    }

    @Override
    public void buildLiveCGIParams(VodCgiRequest cgiRequest, FeatureParamHolder holder, Map<String, String> cgiParamMap) {
        // only when HLS (2) or no particular format (0) is requested
        if (cgiRequest.streamFormat != 2
                && cgiRequest.streamFormat != 0) {
            return;
        }

        addFormatCapabilities(cgiParamMap, 2);
    }

    @Override
    public void parseLiveCGIResponse(TVKLiveVideoInfo liveVideoInfo, JsonObject body) throws Exception {

    }

    @Override
    public void processOnCGISuccess(TVKPlayerInputParam inputParam, TVKPlayerRuntimeParam runtimeParam) {

    }

    @Override
    public ITVKPlayerFeature.FeaturePlayerAndDecoderChoosePriority getPlayerAndDecoderChoosePriority() {
        // DEFAULT priority, whereas the FLV, HEVC and Dolby features each name a choose priority
        // of their own.
        return ITVKPlayerFeature.FeaturePlayerAndDecoderChoosePriority.PLAYER_AND_DECODER_CHOOSE_DEFAULT;
    }

    @Override
    public TVKStrategyEnum.PlayerStrategy getPlayerChooseStrategy() {
        return TVKStrategyEnum.PlayerStrategy.PLAYER_STRATEGY_AUTO;
    }

    @Override
    public TVKStrategyEnum.ProxyStrategy getProxyStrategy() {
        return TVKStrategyEnum.ProxyStrategy.PROXY_STRATEGY_AUTO;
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
    public boolean isMatchFeature(TVKNetVideoInfo netVideoInfo) {
        // The instanceof check rejects null and non-live info, so only a live stream value of 2
        // matches.
        if (!(netVideoInfo instanceof TVKLiveVideoInfo)) {
            return false;
        }

        return ((TVKLiveVideoInfo) netVideoInfo).getStream() == 2;
    }

    @Override
    public boolean isSupportVideoPostProcess() {
        return true;
    }

    @Override
    public boolean isNeedDisableFeatureForRetry() {
        return false;
    }
}

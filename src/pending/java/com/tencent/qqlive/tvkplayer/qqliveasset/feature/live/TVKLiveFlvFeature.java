/*
 * Requests FLV delivery from the live CGI only when the config enables it, the caller asked for
 * FLV or for any format, and the stream can be played. buildLiveCGIParams applies these gates in
 * order and adds format value 1 through addFormatCapabilities. isMatchFeature later checks that
 * the response stream carries that same value. Once matched, playback uses the SELF_ONLY player
 * strategy and the FLV retry priority. A config flag read by isNeedDisableFeatureForRetry decides
 * whether the feature is turned off on retry.
 */
package com.tencent.qqlive.tvkplayer.qqliveasset.feature.live;

import com.tencent.qqlive.tvkplayer.api.vinfo.TVKLiveVideoInfo;
import com.tencent.qqlive.tvkplayer.api.vinfo.TVKNetVideoInfo;
import com.tencent.qqlive.tvkplayer.qqliveasset.context.TVKPlayerInputParam;
import com.tencent.qqlive.tvkplayer.qqliveasset.context.TVKPlayerRuntimeParam;
import com.tencent.qqlive.tvkplayer.qqliveasset.feature.api.ITVKPlayerFeature;
import com.tencent.qqlive.tvkplayer.qqliveasset.strategy.TVKStrategyEnum;
import com.tencent.qqlive.tvkplayer.tools.config.TVKMediaPlayerConfig;

import hf.FeatureParamHolder;

import java.util.Map;

import jg.JsonObject;

import r1.FeatureContext;

import ze.VodCgiRequest;

public class TVKLiveFlvFeature extends TVKLivePlayerFeatureBase {
    public TVKLiveFlvFeature(FeatureContext context) {
        super(context);
    }

    @Override
    public void buildLiveCGIParams(VodCgiRequest cgiRequest, FeatureParamHolder holder, Map<String, String> cgiParamMap) {
        // With enable_live_flv off nothing is added, so the CGI is not offered FLV whatever format
        // was requested.
        if (!TVKMediaPlayerConfig.PlayerConfig.enable_live_flv) {
            return;
        }

        // only when FLV (1) or no particular format (0) is requested
        if (cgiRequest.streamFormat != 1
                && cgiRequest.streamFormat != 0) {
            return;
        }

        // live type 3 can play FLV without the self-developed player
        if (cgiRequest.liveType != 3
                && !isSelfPlayerAvailableForLive()) {
            return;
        }

        addFormatCapabilities(cgiParamMap, 1);
    }

    @Override
    public void parseLiveCGIResponse(TVKLiveVideoInfo liveVideoInfo, JsonObject body) throws Exception {

    }

    @Override
    public void processOnCGISuccess(TVKPlayerInputParam inputParam, TVKPlayerRuntimeParam runtimeParam) {

    }

    @Override
    public TVKStrategyEnum.PlayerStrategy getPlayerChooseStrategy() {
        return TVKStrategyEnum.PlayerStrategy.PLAYER_STRATEGY_SELF_ONLY;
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
        return ITVKPlayerFeature.FeatureRetryPriority.RETRY_FLV;
    }

    @Override
    public ITVKPlayerFeature.FeaturePlayerAndDecoderChoosePriority getPlayerAndDecoderChoosePriority() {
        return ITVKPlayerFeature.FeaturePlayerAndDecoderChoosePriority.PLAYER_AND_DECODER_CHOOSE_FLV;
    }

    @Override
    public boolean isMatchFeature(TVKNetVideoInfo netVideoInfo) {
        // The instanceof test also rejects null and non-live info, so only live info whose stream
        // equals 1, the value added above, matches.
        if (!(netVideoInfo instanceof TVKLiveVideoInfo)) {
            return false;
        }

        return ((TVKLiveVideoInfo) netVideoInfo).getStream() == 1;
    }

    @Override
    public boolean isSupportVideoPostProcess() {
        return true;
    }

    @Override
    public boolean isNeedDisableFeatureForRetry() {
        // Read from config on each call, so whether FLV is turned off for a retry is set by
        // configuration rather than fixed here.
        return TVKMediaPlayerConfig.PlayerConfig.enable_live_flv_downward_retry;
    }
}

/*
 * Live feature that always asks the CGI for a screenshot-capability level and copies sshot and
 * mshot from the response into the video info. It matches a video only when sshot is 1 or 2. It
 * leaves player, proxy and decoder choice on their automatic defaults and takes no part in retry
 * ordering.
 */
package com.tencent.qqlive.tvkplayer.qqliveasset.feature.live;

import com.tencent.qqlive.tvkplayer.api.vinfo.TVKLiveVideoInfo;
import com.tencent.qqlive.tvkplayer.api.vinfo.TVKNetVideoInfo;
import com.tencent.qqlive.tvkplayer.qqliveasset.context.TVKPlayerInputParam;
import com.tencent.qqlive.tvkplayer.qqliveasset.context.TVKPlayerRuntimeParam;
import com.tencent.qqlive.tvkplayer.qqliveasset.feature.api.ITVKPlayerFeature;
import com.tencent.qqlive.tvkplayer.qqliveasset.strategy.TVKStrategyEnum;
import com.tencent.qqlive.tvkplayer.tools.utils.JsonParamUtils;

import playerfeature.FeatureParamHolder;

import java.util.Map;

import json.JsonObject;

import context.FeatureContext;

import cgi.VodCgiRequest;

public class TVKLiveAntiScreenShotFeature extends TVKLivePlayerFeatureBase {

    /**
     * Sent as the caplv value; buildLiveCGIParams adds it without consulting the enable flag.
     */
    private static final String ANTI_SCREEN_SHOT_SUPPORTED = "1";

    public TVKLiveAntiScreenShotFeature(FeatureContext context) {
        super(context);
    }

    @Override
    public void buildLiveCGIParams(VodCgiRequest cgiRequest, FeatureParamHolder params, Map<String, String> cgiParams) {
        // Map.put replaces any caplv value already in the map.
        cgiParams.put("caplv", ANTI_SCREEN_SHOT_SUPPORTED);
    }

    @Override
    public ITVKPlayerFeature.FeaturePlayerAndDecoderChoosePriority getPlayerAndDecoderChoosePriority() {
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
    public ITVKPlayerFeature.FeatureRetryPriority getRetryPriority() {
        return ITVKPlayerFeature.FeatureRetryPriority.RETRY_NONE;
    }

    @Override
    public TVKStrategyEnum.VideoDecoderStrategy getVideoDecoderChooseStrategy() {
        return TVKStrategyEnum.VideoDecoderStrategy.VIDEO_DECODER_STRATEGY_AUTO;
    }

    @Override
    public boolean isMatchFeature(TVKNetVideoInfo netVideoInfo) {
        // A missing video info counts as no match rather than an error.
        if (null == netVideoInfo) {
            return false;
        }

        // Any other sshot value means no match, including the 0 fallback used in
        // parseLiveCGIResponse.
        return netVideoInfo.getSshot() == 1 || netVideoInfo.getSshot() == 2;
    }

    @Override
    public boolean isNeedDisableFeatureForRetry() {
        return false;
    }

    @Override
    public boolean isSupportVideoPostProcess() {
        return true;
    }

    @Override
    public void parseLiveCGIResponse(TVKLiveVideoInfo netVideoInfo, JsonObject jsonData) throws Exception {
        // A missing sshot or mshot key falls back to 0; for sshot that makes isMatchFeature return
        // false.
        netVideoInfo.setSshot(JsonParamUtils.getInt(jsonData, "sshot", 0));
        netVideoInfo.setMshot(JsonParamUtils.getInt(jsonData, "mshot", 0));
    }

    @Override
    public void processOnCGISuccess(TVKPlayerInputParam playerInputParam, TVKPlayerRuntimeParam playerRuntimeParam) {

    }
}

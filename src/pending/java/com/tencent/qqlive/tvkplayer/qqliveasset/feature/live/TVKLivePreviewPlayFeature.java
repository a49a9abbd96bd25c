/*
 * Reads the optional preview_info object of a live CGI response into the live video info, and
 * matches whenever the net video info reports a preview. parseLiveCGIResponse copies four integer
 * fields and defaults each to 0. buildLiveCGIParams and processOnCGISuccess do nothing, so the
 * feature adds no request parameters. The other overrides return fixed choices: default player and
 * decoder priority, automatic player, decoder and proxy strategies, video post-processing
 * supported, no retry priority, and false for disabling on retry.
 */
package com.tencent.qqlive.tvkplayer.qqliveasset.feature.live;

import com.tencent.qqlive.tvkplayer.api.vinfo.TVKLiveVideoInfo;
import com.tencent.qqlive.tvkplayer.api.vinfo.TVKNetVideoInfo;
import com.tencent.qqlive.tvkplayer.qqliveasset.context.TVKPlayerInputParam;
import com.tencent.qqlive.tvkplayer.qqliveasset.context.TVKPlayerRuntimeParam;
import com.tencent.qqlive.tvkplayer.qqliveasset.feature.api.ITVKPlayerFeature;
import com.tencent.qqlive.tvkplayer.qqliveasset.strategy.TVKStrategyEnum;
import com.tencent.qqlive.tvkplayer.tools.utils.TVKJsonParseUtils;

import hf.FeatureParamHolder;

import java.util.Map;

import jg.JsonObject;

import r1.FeatureContext;

import ze.VodCgiRequest;

public class TVKLivePreviewPlayFeature extends TVKLivePlayerFeatureBase {
    public TVKLivePreviewPlayFeature(FeatureContext featureContext) {
        super(featureContext);
    }

    @Override
    public void parseLiveCGIResponse(TVKLiveVideoInfo liveVideoInfo, JsonObject vinfoJson) throws Exception {
        // A response without preview_info leaves all four preview fields of the video info
        // untouched rather than resetting them to 0.
        JsonObject previewInfoJson = vinfoJson.optJSONObject("preview_info");
        if (null == previewInfoJson) {
            return;
        }

        // Each key missing from preview_info yields 0; for example {"playtime":30} sets the
        // current preview duration to 30 and the other three values to 0.
        liveVideoInfo.setLiveCurrentPreviewDurationSec(TVKJsonParseUtils.optInt(previewInfoJson, "playtime", 0));
        liveVideoInfo.setPreviewDurationSec(TVKJsonParseUtils.optInt(previewInfoJson, "totalplaytime", 0));
        liveVideoInfo.setPrePlayCountPerDay(TVKJsonParseUtils.optInt(previewInfoJson, "previewcnt", 0));
        liveVideoInfo.setRestPrePlayCount(TVKJsonParseUtils.optInt(previewInfoJson, "restpreviewcnt", 0));
    }

    @Override
    public void buildLiveCGIParams(VodCgiRequest vodCgiRequest, FeatureParamHolder iFetchParams,
            Map<String, String> cgiParams) {
    }

    @Override
    public boolean isMatchFeature(TVKNetVideoInfo netVideoInfo) {
        // A null info never matches, and this check guards the isPreview call below.
        if (null == netVideoInfo) {
            return false;
        }

        return netVideoInfo.isPreview();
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
    public TVKStrategyEnum.VideoDecoderStrategy getVideoDecoderChooseStrategy() {
        return TVKStrategyEnum.VideoDecoderStrategy.VIDEO_DECODER_STRATEGY_AUTO;
    }

    @Override
    public TVKStrategyEnum.ProxyStrategy getProxyStrategy() {
        return TVKStrategyEnum.ProxyStrategy.PROXY_STRATEGY_AUTO;
    }

    @Override
    public boolean isSupportVideoPostProcess() {
        return true;
    }

    @Override
    public void processOnCGISuccess(TVKPlayerInputParam inputParam, TVKPlayerRuntimeParam runtimeParam) {
    }

    @Override
    public ITVKPlayerFeature.FeatureRetryPriority getRetryPriority() {
        // The retry priority and the disable flag below are constants and do not depend on the
        // video info.
        return ITVKPlayerFeature.FeatureRetryPriority.RETRY_NONE;
    }

    @Override
    public boolean isNeedDisableFeatureForRetry() {
        return false;
    }
}

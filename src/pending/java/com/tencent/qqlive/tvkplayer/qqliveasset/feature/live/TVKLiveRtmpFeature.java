/*
 * Asks the live CGI for RTMP streams and matches live videos whose returned stream type is RTMP.
 * buildLiveCGIParams adds format capability 4 only after three checks pass in order: the RTMP
 * config switch is on, the requested stream type is RTMP or automatic, and the self-developed
 * player is forced or available. isMatchFeature then selects the result by stream 4, and the
 * strategy getters bind playback to the self-developed player with no proxy. parseLiveCGIResponse
 * and processOnCGISuccess do nothing.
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

public class TVKLiveRtmpFeature extends TVKLivePlayerFeatureBase {
    public TVKLiveRtmpFeature(FeatureContext featureContext) {
        super(featureContext);
    }

    @Override
    public void parseLiveCGIResponse(TVKLiveVideoInfo liveVideoInfo, JsonObject vinfoJson) throws Exception {
    }

    @Override
    public void buildLiveCGIParams(VodCgiRequest vodCgiRequest, FeatureParamHolder iFetchParams,
            Map<String, String> cgiParams) {
        if (false == TVKMediaPlayerConfig.PlayerConfig.enable_live_rtmp) {
            // 配置关闭RTMP功能
            return;
        }

        // 仅在请求RTMP流(4)或自动选择(0)时处理
        if (vodCgiRequest.streamType != 4
                && vodCgiRequest.streamType != 0) {
            return;
        }

        // 强制自研播放器(3)或自研播放器可用
        if (vodCgiRequest.playerFlag != 3
                && (false == TVKLivePlayerFeatureBase.isSelfPlayerAvailableForLive())) {
            // For example, streamType 0 with playerFlag 1 passes the first two checks but returns
            // here when the self player is unavailable, so no RTMP capability is requested.
            return;
        }

        addFormatCapabilities(cgiParams, 4);
    }

    @Override
    public boolean isMatchFeature(TVKNetVideoInfo netVideoInfo) {
        // instanceof is false for null, so a null info returns false before the cast below.
        if (!(netVideoInfo instanceof TVKLiveVideoInfo)) {
            return false;
        }

        if (((TVKLiveVideoInfo)netVideoInfo).getStream() != 4) {
            return false;
        }

        return true;
    }

    @Override
    public ITVKPlayerFeature.FeaturePlayerAndDecoderChoosePriority getPlayerAndDecoderChoosePriority() {
        return ITVKPlayerFeature.FeaturePlayerAndDecoderChoosePriority.PLAYER_AND_DECODER_CHOOSE_RTMP;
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
        // This rules out proxy use for this feature, alongside the self-only player strategy
        // returned above.
        return TVKStrategyEnum.ProxyStrategy.PROXY_STRATEGY_MUST_NONE;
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
        return ITVKPlayerFeature.FeatureRetryPriority.RETRY_RTMP;
    }

    @Override
    public boolean isNeedDisableFeatureForRetry() {
        // The value is read from the config on every call rather than cached, so a change to the
        // switch takes effect on the next call.
        return TVKMediaPlayerConfig.PlayerConfig.enable_live_rtmp_downward_retry;
    }
}

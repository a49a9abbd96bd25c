/*
 * Asks the live CGI for Dolby audio only when both the player config and the device allow it,
 * adding capability values through the base class's addSpaudioCapabilities. After the response,
 * isMatchFeature checks the current definition's audio codec to decide whether the feature
 * applies. When it applies, the strategy getters pin playback to the SELF_ONLY player strategy,
 * with automatic proxy and decoder choice. The response-parse and success hooks do nothing, so the
 * feature only affects the request through buildLiveCGIParams.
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

import wb.DeviceCapability2;

import ze.VodCgiRequest;

public class TVKLiveDolbyAudioFeature extends TVKLivePlayerFeatureBase {
    public TVKLiveDolbyAudioFeature(FeatureContext context) {
        super(context);
    }

    @Override
    public void buildLiveCGIParams(
            VodCgiRequest cgiRequest, FeatureParamHolder holder, Map<String, String> cgiParamMap) {
        // The config switch is checked first; when it is off the request map is left untouched and
        // no Dolby capability is sent.
        if (!TVKMediaPlayerConfig.PlayerConfig.is_support_dolby_audio) {
            return;
        }

        // Either decoding or passthrough support on the device is enough to go on; only when both
        // are missing is the request left without the Dolby values.
        if (!DeviceCapability2.isDolbyAudioSupported() && !DeviceCapability2.isDolbyAudioPassthroughSupported()) {
            return;
        }

        addSpaudioCapabilities(cgiParamMap, 2, 4, 8);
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
        // Together with isNeedDisableFeatureForRetry returning false below, this feature claims no
        // retry priority and is not switched off for a retry.
        return ITVKPlayerFeature.FeatureRetryPriority.RETRY_NONE;
    }

    @Override
    public ITVKPlayerFeature.FeaturePlayerAndDecoderChoosePriority getPlayerAndDecoderChoosePriority() {
        return ITVKPlayerFeature.FeaturePlayerAndDecoderChoosePriority.PLAYER_AND_DECODER_CHOOSE_DOLBY_AUDIO;
    }

    @Override
    public boolean isMatchFeature(TVKNetVideoInfo netVideoInfo) {
        // A null info or a null current definition yields false, so a response without a current
        // definition never selects the Dolby path.
        if (null == netVideoInfo || null == netVideoInfo.getCurDefinition()) {
            return false;
        } else {
            int audioCodec = netVideoInfo.getCurDefinition().getAudioCodec();
            // Dolby audio codecs
            return audioCodec == 2
                    || audioCodec == 3
                    || audioCodec == 4;
        }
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

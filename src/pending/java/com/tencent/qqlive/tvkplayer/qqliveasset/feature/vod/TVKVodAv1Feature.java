/*
 * Matches on-demand videos whose current definition has video codec 26, which the class and log
 * text name AV1. buildVodCGIParams sends a decode level in spav1: the level CodecCapability gives
 * for codec 5 when the runtime flag mEnable is set, otherwise 0. A match forces
 * PLAYER_STRATEGY_SELF_ONLY and makes isNeedDisableFeatureForRetry return true. Hardware decoding
 * is allowed only when enable_av1_hardware_decoder is on, and the retry priority is RETRY_AV1 only
 * when enable_av1_error_retry is on.
 */
package com.tencent.qqlive.tvkplayer.qqliveasset.feature.vod;

import util.TextUtil;

import com.tencent.qqlive.tvkplayer.api.vinfo.TVKNetVideoInfo;
import com.tencent.qqlive.tvkplayer.api.vinfo.TVKVodVideoInfo;
import com.tencent.qqlive.tvkplayer.qqliveasset.context.TVKPlayerInputParam;
import com.tencent.qqlive.tvkplayer.qqliveasset.context.TVKPlayerRuntimeParam;
import com.tencent.qqlive.tvkplayer.qqliveasset.feature.api.ITVKPlayerFeature;
import com.tencent.qqlive.tvkplayer.qqliveasset.strategy.TVKStrategyEnum;
import com.tencent.qqlive.tvkplayer.tools.config.TVKMediaPlayerConfig;

import tvk.capability.CapabilityRegistry;
import tvk.capability.CodecCapability;

import params.FeatureParamHolder;

import java.util.HashMap;
import java.util.Map;

import org.w3c.dom.Node;

import featurecontext.FeatureContext;

import logimpl.LoggerImpl;

import request.VodCgiRequest;

public class TVKVodAv1Feature extends TVKVodPlayerFeatureBase {
    public TVKVodAv1Feature(FeatureContext context) {
        super(context);
    }

    @Override
    public void processOnCGISuccess(TVKPlayerInputParam playerInputParam, TVKPlayerRuntimeParam playerRuntimeParam) {

    }

    @Override
    public boolean isSupportVideoPostProcess() {
        return true;
    }

    @Override
    public boolean isNeedDisableFeatureForRetry() {
        return true;
    }

    @Override
    public boolean isMatchFeature(TVKNetVideoInfo vodVideoInfo) {
        // A null video info or a null current definition never matches.
        if (vodVideoInfo == null) {
            return false;
        }

        if (vodVideoInfo.getCurDefinition() == null) {
            return false;
        }

        if (vodVideoInfo.getCurDefinition().getVideoCodec() == 26) {
            return true;
        }

        return false;
    }

    @Override
    public TVKStrategyEnum.PlayerStrategy getPlayerChooseStrategy() {
        return TVKStrategyEnum.PlayerStrategy.PLAYER_STRATEGY_SELF_ONLY;
    }

    @Override
    public TVKStrategyEnum.VideoDecoderStrategy getVideoDecoderChooseStrategy() {
        // The config flag is read on every call, so changing enable_av1_hardware_decoder affects
        // the next choice; when it is off, decoding is soft-only.
        if (TVKMediaPlayerConfig.PlayerConfig.enable_av1_hardware_decoder) {
            return TVKStrategyEnum.VideoDecoderStrategy.VIDEO_DECODER_STRATEGY_AUTO;
        } else {
            return TVKStrategyEnum.VideoDecoderStrategy.VIDEO_DECODER_STRATEGY_SOFT_ONLY;
        }
    }

    @Override
    public TVKStrategyEnum.ProxyStrategy getProxyStrategy() {
        return TVKStrategyEnum.ProxyStrategy.PROXY_STRATEGY_AUTO;
    }

    @Override
    public ITVKPlayerFeature.FeatureRetryPriority getRetryPriority() {
        // When enable_av1_error_retry is off, this feature reports RETRY_NONE and takes no retry
        // priority of its own.
        if (TVKMediaPlayerConfig.PlayerConfig.enable_av1_error_retry) {
            return ITVKPlayerFeature.FeatureRetryPriority.RETRY_AV1;
        } else {
            return ITVKPlayerFeature.FeatureRetryPriority.RETRY_NONE;
        }
    }

    @Override
    public ITVKPlayerFeature.FeaturePlayerAndDecoderChoosePriority getPlayerAndDecoderChoosePriority() {
        return ITVKPlayerFeature.FeaturePlayerAndDecoderChoosePriority.PLAYER_AND_DECODER_CHOOSE_AV1;
    }

    @Override
    public void buildVodCGIParams(VodCgiRequest cgiRequest, FeatureParamHolder featureParamHolder, Map<String, String> vinfoParams) {
        int spAv1 = 0;
        // mEnable comes from the base class. When it is false the level stays 0, so spav1 is still
        // sent as "0" rather than being left out.
        if (mEnable) {
            HashMap capabilityMap = CapabilityRegistry.capabilityMap;
            spAv1 = CodecCapability.instance.getCodecLevel(5);
        }
        // The log is written before the parameter, so it shows exactly the level sent together
        // with the runtime flag.
        String message = TextUtil.concat(spAv1, "CGI: AV1 level: ", ", runtimeEnable: ").append(mEnable).toString();
        ((LoggerImpl) mLogger).debug(message, new Object[0]);
        vinfoParams.put("spav1", String.valueOf(spAv1));
    }

    @Override
    public void parseVodCGIResponse(TVKVodVideoInfo videoInfo, Node rootNode) throws Exception{

    }
}

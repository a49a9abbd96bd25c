/*
 * Matches on-demand videos whose current definition has video codec 13, which the class names
 * AVS3. getAvs3Level feeds buildVodCGIParams, which writes its result as spavs3 on every call.
 * That result is 0 when the runtime flag mEnable is off, otherwise the level CodecCapability
 * reports for codec 2, and each outcome is logged. A match forces PLAYER_STRATEGY_SELF_ONLY with
 * automatic decoder and proxy choice, always reports RETRY_AVS3, and asks to be disabled on retry.
 * Response parsing and the CGI-success hook are empty.
 */
package com.tencent.qqlive.tvkplayer.qqliveasset.feature.vod;

import com.tencent.qqlive.tvkplayer.api.vinfo.TVKNetVideoInfo;
import com.tencent.qqlive.tvkplayer.api.vinfo.TVKVodVideoInfo;
import com.tencent.qqlive.tvkplayer.qqliveasset.context.TVKPlayerInputParam;
import com.tencent.qqlive.tvkplayer.qqliveasset.context.TVKPlayerRuntimeParam;
import com.tencent.qqlive.tvkplayer.qqliveasset.feature.api.ITVKPlayerFeature;
import com.tencent.qqlive.tvkplayer.qqliveasset.strategy.TVKStrategyEnum;
import com.umeng.analytics.pro.a0_2;

import tvk.capability.CapabilityRegistry;
import tvk.capability.CodecCapability;

import params.FeatureParamHolder;

import java.util.HashMap;
import java.util.Map;

import org.w3c.dom.Node;

import featurecontext.FeatureContext;

import logimpl.LoggerImpl;

import request.VodCgiRequest;

public class TVKVodAvs3Feature extends TVKVodPlayerFeatureBase {
    public TVKVodAvs3Feature(FeatureContext context) {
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

        if (vodVideoInfo.getCurDefinition().getVideoCodec() == 13) {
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
        return TVKStrategyEnum.VideoDecoderStrategy.VIDEO_DECODER_STRATEGY_AUTO;
    }

    @Override
    public TVKStrategyEnum.ProxyStrategy getProxyStrategy() {
        return TVKStrategyEnum.ProxyStrategy.PROXY_STRATEGY_AUTO;
    }

    @Override
    public ITVKPlayerFeature.FeatureRetryPriority getRetryPriority() {
        // Unlike the AV1 feature, the retry priority here does not depend on any config switch.
        return ITVKPlayerFeature.FeatureRetryPriority.RETRY_AVS3;
    }

    @Override
    public ITVKPlayerFeature.FeaturePlayerAndDecoderChoosePriority getPlayerAndDecoderChoosePriority() {
        return ITVKPlayerFeature.FeaturePlayerAndDecoderChoosePriority.PLAYER_AND_DECODER_CHOOSE_AVS3;
    }

    /**
     * Returns 0 without querying capabilities when the feature is disabled at runtime; otherwise
     * it returns the codec level as reported, with no further mapping.
     */
    private int getAvs3Level() {
        if (!mEnable) {
            ((LoggerImpl) mLogger).debug("getAvs3Level, mEnable = false, return SPAVS3_NONE", new Object[0]);
            return 0;
        }
        HashMap capabilityMap = CapabilityRegistry.capabilityMap;
        int spavs3 = CodecCapability.instance.getCodecLevel(2);
        ((LoggerImpl) mLogger).debug(a0_2.c(spavs3, "CGI: getAvs3Level, spavs3="), new Object[0]);
        return spavs3;
    }

    @Override
    public void buildVodCGIParams(VodCgiRequest cgiRequest, FeatureParamHolder featureParamHolder, Map<String, String> vinfoParams) {
        // The value is written even when it is 0, so the request always carries an explicit
        // spavs3.
        int spAvs3 = getAvs3Level();

        vinfoParams.put("spavs3", String.valueOf(spAvs3));
    }

    @Override
    public void parseVodCGIResponse(TVKVodVideoInfo videoInfo, Node rootNode) throws Exception{

    }
}

/*
 * Sends the device's HEVC decoding level to the live CGI as the hevclv parameter, and after the
 * response marks the live info as HEVC from its video codec value. getHevcLevel feeds
 * buildLiveCGIParams and returns 0 when the feature's mEnable flag is off, so the request still
 * carries the key. Matching reads isHevc() from the info. Player and decoder strategies both come
 * from the live_hevc_player config through TVKPlayerFeatureUtils, and the feature always asks to
 * be disabled on retry.
 */
package com.tencent.qqlive.tvkplayer.qqliveasset.feature.live;

import util.TextUtil;

import com.tencent.qqlive.tvkplayer.api.vinfo.TVKLiveVideoInfo;
import com.tencent.qqlive.tvkplayer.api.vinfo.TVKNetVideoInfo;
import com.tencent.qqlive.tvkplayer.qqliveasset.context.TVKPlayerInputParam;
import com.tencent.qqlive.tvkplayer.qqliveasset.context.TVKPlayerRuntimeParam;
import com.tencent.qqlive.tvkplayer.qqliveasset.feature.TVKPlayerFeatureUtils;
import com.tencent.qqlive.tvkplayer.qqliveasset.feature.api.ITVKPlayerFeature;
import com.tencent.qqlive.tvkplayer.qqliveasset.strategy.TVKStrategyEnum;
import com.tencent.qqlive.tvkplayer.tools.config.TVKMediaPlayerConfig;

import tvk.capability.CapabilityRegistry;
import tvk.capability.CodecCapability;

import hf.FeatureParamHolder;

import java.util.HashMap;
import java.util.Map;

import jg.JsonObject;

import r1.FeatureContext;

import w2.DefaultLogger;

import ze.VodCgiRequest;

public class TVKLiveHevcFeature extends TVKLivePlayerFeatureBase {
    /**
     * Returns 0 when mEnable is false; otherwise the level comes from the shared CodecCapability
     * instance, queried with argument 1.
     */
    private int getHevcLevel() {
        if (!mEnable) {
            return 0;
        }

        HashMap capabilityMap = CapabilityRegistry.capabilityMap;
        return CodecCapability.instance.getHevcLevel(1);
    }

    public TVKLiveHevcFeature(FeatureContext context) {
        super(context);
    }

    @Override
    public void buildLiveCGIParams(VodCgiRequest cgiRequest, FeatureParamHolder holder, Map<String, String> cgiParamMap) {
        // The level and mEnable are logged together because a 0 can mean either a disabled feature
        // or a device that reports level 0.
        int hevcLevel = getHevcLevel();
        ((DefaultLogger) mLogger).info(
                TextUtil.buildIntPair(hevcLevel,
                        "CGI: live HEVC level:",
                        ", runtimeEnable:")
                .append(mEnable)
                .toString(),
                new Object[0]
        );
        // The put is unconditional, so the CGI receives an explicit HEVC level from this feature
        // even when it is 0.
        cgiParamMap.put("hevclv", String.valueOf(hevcLevel));
    }

    @Override
    public void parseLiveCGIResponse(TVKLiveVideoInfo liveVideoInfo, JsonObject body) throws Exception {
        // Only a vCode of 2 sets the flag to true. Any other value writes false, overwriting
        // whatever the info held before.
        liveVideoInfo.setIsHevc(liveVideoInfo.getvCode() == 2);
    }

    @Override
    public void processOnCGISuccess(TVKPlayerInputParam inputParam, TVKPlayerRuntimeParam runtimeParam) {

    }

    @Override
    public TVKStrategyEnum.PlayerStrategy getPlayerChooseStrategy() {
        return TVKPlayerFeatureUtils.getPlayerStrategyFromConfig(TVKMediaPlayerConfig.PlayerConfig.live_hevc_player);
    }

    @Override
    public TVKStrategyEnum.ProxyStrategy getProxyStrategy() {
        return TVKStrategyEnum.ProxyStrategy.PROXY_STRATEGY_AUTO;
    }

    @Override
    public TVKStrategyEnum.VideoDecoderStrategy getVideoDecoderChooseStrategy() {
        return TVKPlayerFeatureUtils.getVideoDecoderStrategyFromConfig(TVKMediaPlayerConfig.PlayerConfig.live_hevc_player);
    }

    @Override
    public ITVKPlayerFeature.FeatureRetryPriority getRetryPriority() {
        return ITVKPlayerFeature.FeatureRetryPriority.RETRY_HEVC;
    }

    @Override
    public ITVKPlayerFeature.FeaturePlayerAndDecoderChoosePriority getPlayerAndDecoderChoosePriority() {
        return ITVKPlayerFeature.FeaturePlayerAndDecoderChoosePriority.PLAYER_AND_DECODER_CHOOSE_HEVC;
    }

    @Override
    public boolean isMatchFeature(TVKNetVideoInfo netVideoInfo) {
        // Null info never matches; otherwise the result rests entirely on the info's HEVC flag.
        if (netVideoInfo == null) {
            return false;
        }

        return netVideoInfo.isHevc();
    }

    @Override
    public boolean isSupportVideoPostProcess() {
        return true;
    }

    @Override
    public boolean isNeedDisableFeatureForRetry() {
        // Unlike the FLV, HLS and Dolby features shown, this one always asks to be disabled for a
        // retry.
        return true;
    }
}

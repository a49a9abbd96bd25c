/*
 * Advertises HDR10 enhance decoding in the VOD CGI request and recognizes video info whose current
 * definition is an enhanced hdr10 stream. buildVodCGIParams combines two global config switches
 * into an enable flag and asks the capability registry whether the device supports it. Only when
 * it does is bit 128 added to the request's append info. isMatchFeature works separately on the
 * returned video info. The remaining overrides return fixed strategy and priority values, allow
 * video post-processing and opt out of retry handling.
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

import tvk.capability.CodecCapability;

import tvk.capability.CapabilityRegistry;

import param.FeatureParamHolder;

import java.util.HashMap;
import java.util.Map;

import org.w3c.dom.Node;

import context.FeatureContext;

import logging.PlayerLogger;

import cgi.VodCgiRequest;

public class TVKVodHdrEnhanceFeature extends TVKVodPlayerFeatureBase {
    /**
     * Bit 7 of the spvideo capability mask: 1 << 7 = 128.
     */
    private static final int SPVIDEO_HDR10_ENHANCE = 1 << 7;

    public TVKVodHdrEnhanceFeature(FeatureContext featureContext) {
        super(featureContext);
    }

    @Override
    public void buildVodCGIParams(VodCgiRequest terminalInfo, FeatureParamHolder paramHolder, Map<String, String> opiAppendInfo) {
        // The enable flag is true only when both the global HDR switch and the enhance-decode
        // switch are on. Either one off sends false to the capability query below.
        boolean enable = TVKMediaPlayerConfig.PlayerConfig.hdr_enable
                && TVKMediaPlayerConfig.PlayerConfig.hdr_enhance_decode_enable;
        // Reading the field triggers static initialization of CodecCapability.
        HashMap capabilityMap = CodecCapability.capabilityMap;
        // The registry's answer, not the config alone, decides whether the bit is sent.
        boolean isSupportHdrEnhance = CapabilityRegistry.capability.isHighQualityVideoSupported(2, enable);
        ((PlayerLogger) mLogger).log(TextUtil.appendBoolean("CGI: supportHDREnhance=", isSupportHdrEnhance));
        if (isSupportHdrEnhance) {
            // Hands the 128 bit and the append-info map to the base class helper.
            addSpvideoCapability(opiAppendInfo, SPVIDEO_HDR10_ENHANCE);
        }
    }

    @Override
    public void parseVodCGIResponse(TVKVodVideoInfo videoInfo, Node opiNode) throws Exception {
    }

    @Override
    public void processOnCGISuccess(TVKPlayerInputParam inputParam, TVKPlayerRuntimeParam runtimeParam) {
    }

    @Override
    public boolean isMatchFeature(TVKNetVideoInfo videoInfo) {
        // A null video info or a null current definition never matches.
        if (videoInfo != null) {
            TVKNetVideoInfo.DefnInfo defnInfo = videoInfo.getCurDefinition();
            if (defnInfo == null) {
                return false;
            }
            // Both conditions must hold, so an "hdr10" definition whose enhance flag is 0 does not
            // match. Calling equals on the literal keeps a null definition string from throwing.
            return "hdr10".equals(defnInfo.getDefn()) && defnInfo.getHdr10EnHance() == 1;
        }
        return false;
    }

    @Override
    public TVKStrategyEnum.PlayerStrategy getPlayerChooseStrategy() {
        // Fixed constants that do not depend on the matched video.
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
    public boolean isSupportVideoPostProcess() {
        // Unlike the HDR Vivid feature, this one reports that video post-processing is supported.
        return true;
    }

    @Override
    public ITVKPlayerFeature.FeaturePlayerAndDecoderChoosePriority getPlayerAndDecoderChoosePriority() {
        return ITVKPlayerFeature.FeaturePlayerAndDecoderChoosePriority.PLAYER_AND_DECODER_CHOOSE_DEFAULT;
    }

    @Override
    public ITVKPlayerFeature.FeatureRetryPriority getRetryPriority() {
        // Together with the false returned below, this feature neither claims a retry priority nor
        // asks to be turned off for a retry.
        return ITVKPlayerFeature.FeatureRetryPriority.RETRY_NONE;
    }

    @Override
    public boolean isNeedDisableFeatureForRetry() {
        return false;
    }
}

/*
 * Advertises HDR Vivid in the VOD CGI request and recognizes hdr10 definitions that carry video
 * codec 19. buildVodCGIParams requires three things before asking the capability registry: the
 * global HDR and Vivid config switches, the runtime mEnable flag and view support. When the
 * registry agrees, bit 1024 is added to the append info. The fixed overrides give this feature its
 * own player/decoder and retry priorities and ask for it to be disabled when retrying.
 */
package com.tencent.qqlive.tvkplayer.qqliveasset.feature.vod;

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

public class TVKVodHdrVividFeature extends TVKVodPlayerFeatureBase {
    /**
     * Bit 10 of the spvideo capability mask: 1 << 10 = 1024.
     */
    private static final int SPVIDEO_HDR_VIVID = 1 << 10;

    public TVKVodHdrVividFeature(FeatureContext featureContext) {
        super(featureContext);
    }

    @Override
    public void buildVodCGIParams(VodCgiRequest terminalInfo, FeatureParamHolder paramHolder, Map<String, String> opiAppendInfo) {
        // Because && short-circuits, doesViewSupportHdr is consulted only after the two config
        // switches and mEnable are all true. A null paramHolder still counts as view support.
        boolean enable = (TVKMediaPlayerConfig.PlayerConfig.hdr_enable
                && TVKMediaPlayerConfig.PlayerConfig.enable_vod_hdr_vivid && mEnable)
                && TVKVodHdrFeatureUtil.doesViewSupportHdr(paramHolder);
        // Reading the field triggers static initialization of CodecCapability.
        HashMap capabilityMap = CodecCapability.capabilityMap;
        boolean isSupportHdrVivid = CapabilityRegistry.capability.isHighQualityVideoSupported(3, enable);
        ((PlayerLogger) mLogger).log("CGI: support HDR VIVID=" + isSupportHdrVivid + ", runtimeEnable=" + mEnable);
        if (isSupportHdrVivid) {
            addSpvideoCapability(opiAppendInfo, SPVIDEO_HDR_VIVID);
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
        if (videoInfo != null) {
            TVKNetVideoInfo.DefnInfo defnInfo = videoInfo.getCurDefinition();
            if (defnInfo == null) {
                return false;
            }
            // The definition name is the same "hdr10" that the enhance feature checks. Here the
            // codec value separates the two features.
            return "hdr10".equals(defnInfo.getDefn()) && defnInfo.getVideoCodec() == 19;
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
    public boolean isSupportVideoPostProcess() {
        // Video post-processing is reported as unsupported for this feature.
        return false;
    }

    @Override
    public ITVKPlayerFeature.FeaturePlayerAndDecoderChoosePriority getPlayerAndDecoderChoosePriority() {
        // Returns the HDR Vivid-specific choose priority instead of the default one.
        return ITVKPlayerFeature.FeaturePlayerAndDecoderChoosePriority.PLAYER_AND_DECODER_CHOOSE_HDR_VIVID;
    }

    @Override
    public ITVKPlayerFeature.FeatureRetryPriority getRetryPriority() {
        return ITVKPlayerFeature.FeatureRetryPriority.RETRY_HDR_VIVID;
    }

    @Override
    public boolean isNeedDisableFeatureForRetry() {
        // Returning true marks this feature to be turned off on retry, paired with its
        // RETRY_HDR_VIVID priority.
        return true;
    }
}

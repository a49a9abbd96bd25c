/*
 * Declares a VOD player feature that matches when the current definition is "suhd" with video
 * codec 27. When matched, it asks for the PLAYER_STRATEGY_SELF_ONLY player strategy with automatic
 * decoder and proxy choice, and gives its own choose and retry priorities. While building the CGI
 * request it adds the spuhdsfrhdr parameter with value 200, but only if the feature is enabled and
 * the codec capability check passes for argument 13 and two player config switches. It asks to be
 * disabled on retry, declines video post-processing, and leaves its CGI response and success hooks
 * empty.
 */
package com.tencent.qqlive.tvkplayer.qqliveasset.feature.vod;

import com.tencent.qqlive.tvkplayer.api.vinfo.TVKNetVideoInfo;
import com.tencent.qqlive.tvkplayer.api.vinfo.TVKVodVideoInfo;
import com.tencent.qqlive.tvkplayer.qqliveasset.context.TVKPlayerInputParam;
import com.tencent.qqlive.tvkplayer.qqliveasset.context.TVKPlayerRuntimeParam;
import com.tencent.qqlive.tvkplayer.qqliveasset.feature.api.ITVKPlayerFeature;
import com.tencent.qqlive.tvkplayer.qqliveasset.strategy.TVKStrategyEnum;
import com.tencent.qqlive.tvkplayer.tools.config.TVKMediaPlayerConfig;

import tvk.capability.CapabilityRegistry;
import tvk.capability.CodecCapability;

import hf.FeatureParamHolder;

import java.util.HashMap;
import java.util.Map;

import org.w3c.dom.Node;

import r1.FeatureContext;

import w2.Logger2;

import ze.VodCgiRequest;

/**
 * 超高清高帧率 HDR Vivid 点播 feature
 */
public class TVKVodUhdHighFpsHdrVividFeature extends TVKVodPlayerFeatureBase {

    /**
     * Constructor
     */
    public TVKVodUhdHighFpsHdrVividFeature(FeatureContext context) {
        super(context);
    }

    // ==================================================================
    // ITVKPlayerFeature 的默认实现
    // ==================================================================
    @Override
    public ITVKPlayerFeature.FeaturePlayerAndDecoderChoosePriority getPlayerAndDecoderChoosePriority() {
        return ITVKPlayerFeature.FeaturePlayerAndDecoderChoosePriority.PLAYER_AND_DECODER_CHOOSE_UHD_HIGH_FPS_HDR_VIVID;
    }

    @Override
    public ITVKPlayerFeature.FeatureRetryPriority getRetryPriority() {
        return ITVKPlayerFeature.FeatureRetryPriority.RETRY_UHD_HIGH_FPS_HDR_VIVID;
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

    // ==================================================================
    // TVKVodPlayerFeatureBase 的默认实现
    // ==================================================================
    @Override
    public boolean isNeedDisableFeatureForRetry() {
        // Returning true marks this feature as one to turn off when playback is retried;
        // buildVodCGIParams then sees mEnable and skips its parameter.
        return true;
    }

    @Override
    public boolean isMatchFeature(TVKNetVideoInfo netVideoInfo) {
        // A null video info and a null current definition both count as no match rather than as an
        // error.
        if (netVideoInfo == null) {
            return false;
        }
        TVKNetVideoInfo.DefnInfo curDefnInfo = netVideoInfo.getCurDefinition();
        if (curDefnInfo == null) {
            return false;
        }
        // Both conditions must hold: codec 27 at any other definition, or "suhd" with another
        // codec, does not match. The constant string is the receiver, so a null definition name
        // yields false instead of throwing.
        return (curDefnInfo.getVideoCodec() == 27 &&
                "suhd".equals(curDefnInfo.getDefn()));
    }

    @Override
    public void processOnCGISuccess(TVKPlayerInputParam playerInputParam, TVKPlayerRuntimeParam playerRuntime) {
    }

    @Override
    public boolean isSupportVideoPostProcess() {
        return false;
    }

    @Override
    public void buildVodCGIParams(VodCgiRequest params, FeatureParamHolder featureParamHolder, Map<String, String> outRequestMap) {
        // A disabled feature is logged here and adds no request parameter.
        if (!mEnable) {
            ((Logger2) mLogger).x("TVKVodUhdHighFpsHdrVividFeature disabled", new Object[0]);
            return;
        }

        // Both the general VOD HDR Vivid switch and the UHD high-fps HDR Vivid switch must be on
        // for this flag to be true; with either off, false goes into the capability check.
        boolean decoderHevcHardwareSupport = TVKMediaPlayerConfig.PlayerConfig.enable_vod_hdr_vivid
                && TVKMediaPlayerConfig.PlayerConfig.enable_vod_uhd_high_fps_hdr_vivid;
        HashMap capabilityMap = CapabilityRegistry.capabilityMap;
        // The request parameter is added only when the check returns true for argument 13 and the
        // combined flag; otherwise outRequestMap is left unchanged.
        if (CodecCapability.bitrateTableMap.isHighQualityVideoSupported(13,
                decoderHevcHardwareSupport)) {
            outRequestMap.put("spuhdsfrhdr", String.valueOf(200));
        }
    }

    @Override
    public void parseVodCGIResponse(TVKVodVideoInfo vodVideoInfo, Node node) throws Exception {
    }
}

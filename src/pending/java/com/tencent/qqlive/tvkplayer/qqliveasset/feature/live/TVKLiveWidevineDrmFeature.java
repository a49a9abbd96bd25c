/*
 * Live-stream feature that applies when the video info matches DRM type 5. Before the CGI request
 * it may add a DRM capability value to the watch parameter map, gated by a device capability check
 * and the feature's own mEnable flag. After the response it copies the "drmckc" value from the
 * live info's crypt parameter JSON into the same live info. The getters fix its retry priority,
 * self-only player strategy and decoder and proxy choice, ask for the feature to be disabled on
 * retry and refuse video post-processing.
 */
package com.tencent.qqlive.tvkplayer.qqliveasset.feature.live;

import com.tencent.qqlive.tvkplayer.api.vinfo.TVKLiveVideoInfo;
import com.tencent.qqlive.tvkplayer.api.vinfo.TVKNetVideoInfo;
import com.tencent.qqlive.tvkplayer.qqliveasset.context.TVKPlayerInputParam;
import com.tencent.qqlive.tvkplayer.qqliveasset.context.TVKPlayerRuntimeParam;
import com.tencent.qqlive.tvkplayer.qqliveasset.feature.api.ITVKPlayerFeature;
import com.tencent.qqlive.tvkplayer.qqliveasset.strategy.TVKStrategyEnum;
import com.tencent.qqlive.tvkplayer.tools.config.TVKMediaPlayerConfig;
import com.tencent.qqlive.tvkplayer.tools.utils.TVKJsonUtils;

import tvk.capability.CodecCapability;

import hf.FeatureParamHolder;

import java.util.Map;

import jg.JsonDocument;

import r1.FeatureContext;

import w2.PlayerLogger;

import ze.VodCgiRequest;

public class TVKLiveWidevineDrmFeature extends TVKLivePlayerFeatureBase {
    public TVKLiveWidevineDrmFeature(FeatureContext featureContext) {
        super(featureContext);
    }

    @Override
    public boolean isMatchFeature(TVKNetVideoInfo videoInfo) {
        // DRM type 5: Widevine
        return videoInfo != null && videoInfo.isMatchDrmType(5);
    }

    @Override
    public ITVKPlayerFeature.FeatureRetryPriority getRetryPriority() {
        return ITVKPlayerFeature.FeatureRetryPriority.RETRY_WIDEVINE_DRM;
    }

    @Override
    public TVKStrategyEnum.PlayerStrategy getPlayerChooseStrategy() {
        return TVKStrategyEnum.PlayerStrategy.PLAYER_STRATEGY_SELF_ONLY;
    }

    @Override
    public ITVKPlayerFeature.FeaturePlayerAndDecoderChoosePriority getPlayerAndDecoderChoosePriority() {
        return ITVKPlayerFeature.FeaturePlayerAndDecoderChoosePriority.PLAYER_AND_DECODER_CHOOSE_WIDEVINE_DRM;
    }

    @Override
    public TVKStrategyEnum.VideoDecoderStrategy getVideoDecoderChooseStrategy() {
        return TVKStrategyEnum.VideoDecoderStrategy.VIDEO_DECODER_STRATEGY_AUTO;
    }

    @Override
    public TVKStrategyEnum.ProxyStrategy getProxyStrategy() {
        return TVKStrategyEnum.ProxyStrategy.PROXY_STRATEGY_AUTO;
    }

    /**
     * Returning true marks this feature as one to switch off on retry; buildLiveCGIParams checks
     * mEnable before it adds anything.
     */
    @Override
    public boolean isNeedDisableFeatureForRetry() {
        return true;
    }

    @Override
    public boolean isSupportVideoPostProcess()
    {
        return false;
    }

    @Override
    public void processOnCGISuccess(TVKPlayerInputParam playerInputParam, TVKPlayerRuntimeParam playerRuntimeParam) {
        // do nothing
    }

    @Override
    public void buildLiveCGIParams(VodCgiRequest vodCgiRequest, FeatureParamHolder paramHolder, Map<String, String> watchAtomParamMap) {
        // The global live Widevine config flag is only passed into the capability query with DRM
        // id 4; the feature's own mEnable is tested separately below, so both must allow it before
        // 32 is added.
        boolean runtimeEnable = TVKMediaPlayerConfig.PlayerConfig.live_widevine_drm_enable;
        // capability 32 is reported when Widevine (4) is supported
        int widevineDrmCap = CodecCapability.isDrmSupported(4, runtimeEnable) ? 32 : 0;
        ((PlayerLogger) this.mLogger).info("CGI: drm capability : widevine drmCap : " + widevineDrmCap + ", runtimeEnable:" + this.mEnable, new Object[0]);
        // With no support, or with the feature disabled, the map is left untouched, so no DRM
        // capability is added for this feature.
        if (widevineDrmCap != 0 && this.mEnable) {
            // Example: device support reported and mEnable true gives drmCap 32, which the base
            // class helper adds to the map.
            addDrmCapabilities(watchAtomParamMap, widevineDrmCap);
        }
    }

    @Override
    public void parseLiveCGIResponse(TVKLiveVideoInfo liveVideoInfo, JsonDocument vinfo) throws Exception {
        // The CKC is read from the crypt parameter JSON held on the live info itself; the vinfo
        // document passed in is not consulted.
        JsonDocument drmObject = new JsonDocument(liveVideoInfo.getCryptParamJsonString());
        // When the key is absent the fallback "" is stored, so an earlier CKC on this info is
        // replaced rather than kept.
        String drmCkcValue = TVKJsonUtils.optString(drmObject, "drmckc", "");
        liveVideoInfo.setDrmCkc(drmCkcValue);
    }
}

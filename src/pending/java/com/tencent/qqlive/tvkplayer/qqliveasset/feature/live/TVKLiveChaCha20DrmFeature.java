/*
 * Live feature that offers a ChaCha20 DRM capability bit to the CGI and extracts nonce, decryption
 * key and randoms for videos whose info matches that DRM type. The bit is offered only when the
 * server switch, the proxy-use config and the runtime enable flag are all true and the capability
 * registry confirms support. A matching video forces the proxy. Because isChaCha20Enable reads
 * mEnable on each call, turning the feature off drops the bit from later requests.
 */
package com.tencent.qqlive.tvkplayer.qqliveasset.feature.live;

import com.tencent.qqlive.tvkplayer.api.vinfo.TVKLiveVideoInfo;
import com.tencent.qqlive.tvkplayer.api.vinfo.TVKNetVideoInfo;
import com.tencent.qqlive.tvkplayer.qqliveasset.context.TVKPlayerInputParam;
import com.tencent.qqlive.tvkplayer.qqliveasset.context.TVKPlayerRuntimeParam;
import com.tencent.qqlive.tvkplayer.qqliveasset.feature.api.ITVKPlayerFeature;
import com.tencent.qqlive.tvkplayer.qqliveasset.strategy.TVKStrategyEnum;
import com.tencent.qqlive.tvkplayer.tools.config.TVKMediaPlayerConfig;
import com.tencent.qqlive.tvkplayer.tools.utils.JsonParamUtils;

import playerfeature.FeatureParamHolder;

import tvk.capability.CapabilityRegistry;

import java.util.Map;

import json.JsonObject;

import context.FeatureContext;

import logging.PlayerLogger;

import cgi.VodCgiRequest;

public class TVKLiveChaCha20DrmFeature extends TVKLivePlayerFeatureBase {

    public TVKLiveChaCha20DrmFeature(FeatureContext context) {
        super(context);
    }

    /**
     * Short-circuit AND: if the server switch is false, the proxy config and mEnable are not read.
     * The combined flag is then passed to the registry, which gives the final answer.
     */
    private boolean isChaCha20Enable() {
        boolean bLiveDrmEnableFromServer = TVKMediaPlayerConfig.PlayerConfig.live_chacha20_enable;
        bLiveDrmEnableFromServer = bLiveDrmEnableFromServer
                && TVKMediaPlayerConfig.PlayerConfig.qqlive_asset_player_use_proxy
                && mEnable;
        // 3 为 ChaCha20 的 DRM 类型
        boolean ret = CapabilityRegistry.isDrmSupported(3, bLiveDrmEnableFromServer);
        return ret;
    }

    @Override
    public void buildLiveCGIParams(VodCgiRequest cgiRequest, FeatureParamHolder params, Map<String, String> cgiParams) {
        boolean bLiveDrmEnable = isChaCha20Enable();
        ((PlayerLogger) mLogger).log("CGI: drm capability : chacha20 drmCap : " + (bLiveDrmEnable ? 8 : 0) + ", runtimeEnable:" + mEnable);

        // When this is false the map is left untouched, so this feature adds no DRM capability to
        // the request.
        if(bLiveDrmEnable) {
            // 8 为 ChaCha20 的 DRM 能力位
            addDrmCapabilities(cgiParams, 8);
        }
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
    public TVKStrategyEnum.ProxyStrategy getProxyStrategy() {
        // ChaCha20 playback requires the proxy, which matches the proxy-use config checked in
        // isChaCha20Enable.
        return TVKStrategyEnum.ProxyStrategy.PROXY_STRATEGY_MUST;
    }

    @Override
    public ITVKPlayerFeature.FeatureRetryPriority getRetryPriority() {
        return ITVKPlayerFeature.FeatureRetryPriority.RETRY_CHACHA20_DRM;
    }

    @Override
    public TVKStrategyEnum.VideoDecoderStrategy getVideoDecoderChooseStrategy() {
        return TVKStrategyEnum.VideoDecoderStrategy.VIDEO_DECODER_STRATEGY_AUTO;
    }

    @Override
    public boolean isMatchFeature(TVKNetVideoInfo netVideoInfo) {
        if (null == netVideoInfo) {
            return false;
        }

        return netVideoInfo.isMatchDrmType(3);
    }

    @Override
    public boolean isNeedDisableFeatureForRetry() {
        // Returning true marks this feature to be disabled when the player retries.
        return true;
    }

    @Override
    public boolean isSupportVideoPostProcess() {
        return true;
    }

    @Override
    public void parseLiveCGIResponse(TVKLiveVideoInfo netVideoInfo, JsonObject jsonData) throws Exception {
        // The values come from the crypt-param string already stored on the video info, not from
        // jsonData. Missing keys fall back to empty strings.
        JsonObject jsonObj = new JsonObject(netVideoInfo.getCryptParamJsonString());
        netVideoInfo.setNonce(JsonParamUtils.getString(jsonObj, "nonce", ""));
        netVideoInfo.setDecKey(JsonParamUtils.getString(jsonObj, "deckey", ""));
        netVideoInfo.setRandoms(JsonParamUtils.getString(jsonObj, "randoms", ""));
    }

    @Override
    public void processOnCGISuccess(TVKPlayerInputParam playerInputParam, TVKPlayerRuntimeParam playerRuntimeParam) {

    }
}

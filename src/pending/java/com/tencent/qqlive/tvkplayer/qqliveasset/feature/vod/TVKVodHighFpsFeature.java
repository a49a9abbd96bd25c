/*
 * Adds a high-frame-rate hint to VOD CGI requests while the global high_fps_enable config flag is
 * set, and otherwise defers player, proxy and decoder choice to the auto or default strategies.
 * buildVodCGIParams and isMatchFeature both read that same flag. Response parsing and the success
 * callback do nothing.
 */
package com.tencent.qqlive.tvkplayer.qqliveasset.feature.vod;

import com.tencent.qqlive.tvkplayer.api.vinfo.TVKNetVideoInfo;
import com.tencent.qqlive.tvkplayer.api.vinfo.TVKVodVideoInfo;
import com.tencent.qqlive.tvkplayer.qqliveasset.context.TVKPlayerInputParam;
import com.tencent.qqlive.tvkplayer.qqliveasset.context.TVKPlayerRuntimeParam;
import com.tencent.qqlive.tvkplayer.qqliveasset.feature.api.ITVKPlayerFeature;
import com.tencent.qqlive.tvkplayer.qqliveasset.strategy.TVKStrategyEnum;
import com.tencent.qqlive.tvkplayer.tools.config.TVKMediaPlayerConfig;

import hf.FeatureParamHolder;

import java.util.Map;

import org.w3c.dom.Node;

import r1.FeatureContext;

import wb.DeviceCapability2;

import ze.VodCgiRequest;

public class TVKVodHighFpsFeature extends TVKVodPlayerFeatureBase {
    private static final int COMPLEX_CODEC = 172;

    public TVKVodHighFpsFeature(FeatureContext featureContext) {
        super(featureContext);
    }

    /**
     * Queries DeviceCapability2 for the device's maximum frame rate and logs it before returning
     * it unchanged.
     */
    private int getMaxFpsLevel() {
        int maxFpsLevel = DeviceCapability2.getMaxFps();
        this.mLogger.info("CGI: \u6700\u5927\u5e27\u7387\uff1a" + maxFpsLevel, new Object[0]);
        return maxFpsLevel;
    }

    @Override
    public void buildVodCGIParams(VodCgiRequest request, FeatureParamHolder featureParamHolder, Map<String, String> map) {
        // When the flag is off, no spvfps key is added and the map is left as it was.
        if (TVKMediaPlayerConfig.PlayerConfig.high_fps_enable) {
            // Sent as a decimal string, so a maximum of 60 becomes "spvfps"="60"; Map.put replaces
            // any earlier spvfps value.
            map.put("spvfps", String.valueOf(getMaxFpsLevel()));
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
        return TVKStrategyEnum.ProxyStrategy.PROXY_STRATEGY_AUTO;
    }

    @Override
    public ITVKPlayerFeature.FeatureRetryPriority getRetryPriority() {
        // Together with isNeedDisableFeatureForRetry returning false, this feature requests no
        // retry handling of its own.
        return ITVKPlayerFeature.FeatureRetryPriority.RETRY_NONE;
    }

    @Override
    public TVKStrategyEnum.VideoDecoderStrategy getVideoDecoderChooseStrategy() {
        return TVKStrategyEnum.VideoDecoderStrategy.VIDEO_DECODER_STRATEGY_AUTO;
    }

    @Override
    public boolean isMatchFeature(TVKNetVideoInfo netVideoInfo) {
        return TVKMediaPlayerConfig.PlayerConfig.high_fps_enable;
    }

    @Override
    public boolean isNeedDisableFeatureForRetry() {
        return false;
    }

    @Override
    public boolean isSupportVideoPostProcess() {
        // Claims post-processing support unconditionally, whether or not the flag is set.
        return true;
    }

    @Override
    public void parseVodCGIResponse(TVKVodVideoInfo vodVideoInfo, Node rootNode) throws Exception {
    }

    @Override
    public void processOnCGISuccess(TVKPlayerInputParam inputParam, TVKPlayerRuntimeParam runtimeParam) {
    }
}

/*
 * Tells the VOD request which VVC codec level the device supports, marks the parsed video info as
 * VVC based on the current definition's codec, and steers player, decoder and retry choices for
 * such videos. buildVodCGIParams writes the spvvc parameter before the request, and
 * parseVodCGIResponse sets the VVC flag from the response afterwards. isMatchFeature then reads
 * that flag back to decide whether this feature applies. Both the player strategy and the decoder
 * strategy come from the vvc_player config entry.
 */
package com.tencent.qqlive.tvkplayer.qqliveasset.feature.vod;

import com.tencent.qqlive.tvkplayer.api.vinfo.TVKNetVideoInfo;
import com.tencent.qqlive.tvkplayer.api.vinfo.TVKVodVideoInfo;
import com.tencent.qqlive.tvkplayer.qqliveasset.context.TVKPlayerInputParam;
import com.tencent.qqlive.tvkplayer.qqliveasset.context.TVKPlayerRuntimeParam;
import com.tencent.qqlive.tvkplayer.qqliveasset.feature.TVKPlayerFeatureUtils;
import com.tencent.qqlive.tvkplayer.qqliveasset.feature.api.ITVKPlayerFeature;
import com.tencent.qqlive.tvkplayer.qqliveasset.strategy.TVKStrategyEnum;
import com.tencent.qqlive.tvkplayer.tools.config.TVKMediaPlayerConfig;

import tvk.capability.CapabilityRegistry;
import tvk.capability.CodecCapability;

import params.FeatureParamHolder;

import java.util.HashMap;
import java.util.Map;

import org.w3c.dom.Node;

import feature.FeatureContext;

import cgi.VodCgiRequest;

/**
 * 点播VVC Feature
 */
public class TVKVodVvcFeature extends TVKVodPlayerFeatureBase {

    /**
     * 构造函数
     */
    public TVKVodVvcFeature(FeatureContext featureContext) {
        super(featureContext);
    }

    /**
     * 获取当前Vvc能力
     *
     * @return 能力值
     */
    private int getSpVvcLevel() {
        // A disabled feature reports level 0, so the request advertises no VVC support instead of
        // the device's codec level.
        if (!mEnable) {
            mLogger.log("getSpVvcLevel, mEnable = false, return 0");
            return 0;
        }

        HashMap capabilities = CapabilityRegistry.capabilities;
        // Otherwise the level is whatever CodecCapability reports for id 4, passed through
        // unchanged.
        return CodecCapability.INSTANCE.getCodecLevel(4);
    }

    @Override
    public void buildVodCGIParams(VodCgiRequest param, FeatureParamHolder paramHolder,
            Map<String, String> playParams) {
        int spVvcLevel = getSpVvcLevel();

        mLogger.log("CGI: spvvc:" + spVvcLevel + ", runtimeEnable:" + mEnable);
        // The parameter is always added, for example spvvc=0 when the feature is disabled, and any
        // earlier spvvc entry in playParams is overwritten.
        playParams.put("spvvc", String.valueOf(spVvcLevel));
    }

    @Override
    public TVKStrategyEnum.PlayerStrategy getPlayerChooseStrategy() {
        return TVKPlayerFeatureUtils.getPlayerStrategyFromConfig(TVKMediaPlayerConfig.PlayerConfig.vvc_player);
    }

    @Override
    public TVKStrategyEnum.VideoDecoderStrategy getVideoDecoderChooseStrategy() {
        return TVKPlayerFeatureUtils.getVideoDecoderStrategyFromConfig(TVKMediaPlayerConfig.PlayerConfig.vvc_player);
    }

    @Override
    public ITVKPlayerFeature.FeatureRetryPriority getRetryPriority() {
        // A VVC-priority retry is requested only when the is_need_retry_after_vvc_failed config is
        // on; otherwise this feature asks for no retry.
        if (TVKMediaPlayerConfig.PlayerConfig.is_need_retry_after_vvc_failed) {
            return ITVKPlayerFeature.FeatureRetryPriority.RETRY_VVC;
        } else {
            return ITVKPlayerFeature.FeatureRetryPriority.RETRY_NONE;
        }
    }

    @Override
    public TVKStrategyEnum.ProxyStrategy getProxyStrategy() {
        return TVKStrategyEnum.ProxyStrategy.PROXY_STRATEGY_AUTO;
    }

    @Override
    public boolean isMatchFeature(TVKNetVideoInfo videoInfo) {
        // Null video info never matches, so callers need not check it first.
        if (null == videoInfo) {
            return false;
        }
        return videoInfo.isVvc();
    }

    @Override
    public void processOnCGISuccess(TVKPlayerInputParam param, TVKPlayerRuntimeParam runtimeParam) {

    }

    @Override
    public void parseVodCGIResponse(TVKVodVideoInfo videoInfo, Node streamSegmentNode) throws Exception {
        TVKNetVideoInfo.DefnInfo currentDefnInfo = videoInfo.getCurDefinition();
        if (null != currentDefnInfo) {
            // With no current definition the flag is left as it was. Otherwise a codec value of 20
            // sets it to true and any other value resets it to false, so a stale true does not
            // survive a definition with a different codec.
            videoInfo.setIsVvc(currentDefnInfo.getVideoCodec() == 20);
        }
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
    public ITVKPlayerFeature.FeaturePlayerAndDecoderChoosePriority getPlayerAndDecoderChoosePriority() {
        return ITVKPlayerFeature.FeaturePlayerAndDecoderChoosePriority.PLAYER_AND_DECODER_CHOOSE_VVC;
    }

}

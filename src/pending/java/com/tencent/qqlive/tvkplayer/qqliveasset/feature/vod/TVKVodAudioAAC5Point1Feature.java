/*
 * VOD feature that applies when the current audio is type 8, read from the current audio track or,
 * without one, from the current definition's audio codec. Before the CGI request it sets bit 0x80
 * in the "spaudio" watch parameter when AAC 5.1 is reported supported, and it keeps any bits
 * already present. The enable decision combines the feature's mEnable, a global config flag and a
 * per-request config entry. It restricts player choice to the self-only strategy, asks to be
 * disabled on retry, allows video post-processing and parses nothing from the response.
 */
package com.tencent.qqlive.tvkplayer.qqliveasset.feature.vod;

import com.tencent.qqlive.tvkplayer.api.vinfo.TVKNetVideoInfo;
import com.tencent.qqlive.tvkplayer.api.vinfo.TVKVodVideoInfo;
import com.tencent.qqlive.tvkplayer.qqliveasset.context.TVKPlayerInputParam;
import com.tencent.qqlive.tvkplayer.qqliveasset.context.TVKPlayerRuntimeParam;
import com.tencent.qqlive.tvkplayer.qqliveasset.feature.api.ITVKPlayerFeature;
import com.tencent.qqlive.tvkplayer.qqliveasset.strategy.TVKStrategyEnum;
import com.tencent.qqlive.tvkplayer.tools.config.TVKMediaPlayerConfig;
import com.tencent.qqlive.tvkplayer.tools.utils.TVKValueParser;

import tvk.capability.CapabilityRegistry;

import hf.FeatureParamHolder;

import java.util.Map;

import org.w3c.dom.Node;

import r1.FeatureContext;

import ze.VodCgiRequest;

public class TVKVodAudioAAC5Point1Feature extends TVKVodPlayerFeatureBase {
    public TVKVodAudioAAC5Point1Feature(FeatureContext featureContext) {
        super(featureContext);
    }

    @Override
    public boolean isMatchFeature(TVKNetVideoInfo videoInfo) {
        // Without a current definition there is no codec to fall back on, so the feature never
        // matches.
        if (videoInfo != null && videoInfo.getCurDefinition() != null) {
            // A selected audio track takes precedence over the definition's codec.
            int audioType = videoInfo.getCurAudioTrack() == null ? videoInfo.getCurDefinition().getAudioCodec() : videoInfo.getCurAudioTrack().getAudioType();
            // audio type 8: AAC 5.1
            return (audioType == 8);
        }
        return false;
    }

    @Override
    public ITVKPlayerFeature.FeatureRetryPriority getRetryPriority() {
        return ITVKPlayerFeature.FeatureRetryPriority.RETRY_NONE;
    }

    @Override
    public TVKStrategyEnum.PlayerStrategy getPlayerChooseStrategy() {
        // Whenever this feature matches, player choice is limited to the self-only strategy.
        return TVKStrategyEnum.PlayerStrategy.PLAYER_STRATEGY_SELF_ONLY;
    }

    @Override
    public ITVKPlayerFeature.FeaturePlayerAndDecoderChoosePriority getPlayerAndDecoderChoosePriority() {
        return ITVKPlayerFeature.FeaturePlayerAndDecoderChoosePriority.PLAYER_AND_DECODER_CHOOSE_DEFAULT;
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
    public boolean isNeedDisableFeatureForRetry() {
        return true;
    }

    @Override
    public boolean isSupportVideoPostProcess() {
        return true;
    }

    @Override
    public void processOnCGISuccess(TVKPlayerInputParam playerInputParam, TVKPlayerRuntimeParam playerRuntimeParam) {
        // Do nothing
    }

    @Override
    public void buildVodCGIParams(VodCgiRequest vodCgiRequest, FeatureParamHolder paramHolder, Map<String, String> watchAtomParamMap) {
        // The feature must still be enabled (a retry disables it), and both the global config flag
        // and the per-request config entry must be true. If the entry is absent, its default is the
        // new-definition config flag written as a string, so it matches only when that string is
        // "true".
        boolean runtimeEnable = mEnable &&
                TVKMediaPlayerConfig.PlayerConfig.enable_vod_aac_5_1 &&
                        "true"
                        .equals(vodCgiRequest
                                .inputParam
                                .getConfigMapValue("enable_vod_audio_vivid_and_aac51",
                                        String.valueOf(TVKMediaPlayerConfig.PlayerConfig.enable_new_definition_features)));

        // Other features may already have written spaudio, so the existing value is read and
        // merged; an absent key parses as 0.
        int visitSpaudio = TVKValueParser.parseInt(watchAtomParamMap.get("spaudio"), 0);
        // bit 0x80 of "spaudio" announces AAC 5.1 support (audio type 8)
        int aac5point1Cap = CapabilityRegistry.INSTANCE.isAudioEffectSupported(8,
                runtimeEnable) ?
                0x80 : 0;

        // Example: an existing "1" with support gives 1 | 0x80 = 129; without support it stays 1.
        visitSpaudio |= aac5point1Cap;
        // The key is written even when nothing changed, so an absent spaudio becomes "0".
        watchAtomParamMap.put("spaudio", String.valueOf(visitSpaudio));
    }

    @Override
    public void parseVodCGIResponse(TVKVodVideoInfo vodVideoInfo, Node domNode) throws Exception {
        // Do nothing
    }
}

/*
 * Matches on-demand videos whose current audio is of type 9 and advertises the matching capability
 * in the request. buildVodCGIParams reads the spaudio bit mask that other features may already
 * have put into vinfoParams. It ORs in 0x100 when CodecCapability reports audio effect 7 as
 * supported under the config switches, then writes the mask back. A match demands
 * PLAYER_STRATEGY_SELF_ONLY, uses its own AUDIO_VIVID choose priority, has no retry priority and
 * is not disabled on retry. Response parsing and the CGI-success hook do nothing.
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
import tvk.capability.CodecCapability;

import params.FeatureParamHolder;

import java.util.HashMap;
import java.util.Map;

import org.w3c.dom.Node;

import featurecontext.FeatureContext;

import request.VodCgiRequest;

public class TVKVodAudioVividFeature extends TVKVodPlayerFeatureBase {
    public TVKVodAudioVividFeature(FeatureContext context) {
        super(context);
    }

    @Override
    public void parseVodCGIResponse(TVKVodVideoInfo videoInfo, Node clipNode) throws Exception{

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
        return false;
    }

    @Override
    public boolean isMatchFeature(TVKNetVideoInfo vodVideoInfo) {
        if (vodVideoInfo == null) {
            return false;
        }

        if (vodVideoInfo.getCurDefinition() == null) {
            return false;
        }

        // The definition's audio codec is only the fallback. When a current audio track is set,
        // its type wins, so a track of type 9 matches even if the definition says otherwise, and
        // the reverse also holds.
        int audioType = vodVideoInfo.getCurDefinition().getAudioCodec();
        if (vodVideoInfo.getCurAudioTrack() != null) {
            audioType = vodVideoInfo.getCurAudioTrack().getAudioType();
        }

        if (audioType == 9) {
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
        return ITVKPlayerFeature.FeatureRetryPriority.RETRY_NONE;
    }

    @Override
    public ITVKPlayerFeature.FeaturePlayerAndDecoderChoosePriority getPlayerAndDecoderChoosePriority() {
        return ITVKPlayerFeature.FeaturePlayerAndDecoderChoosePriority.PLAYER_AND_DECODER_CHOOSE_AUDIO_VIVID;
    }

    @Override
    public void buildVodCGIParams(VodCgiRequest cgiRequest, FeatureParamHolder featureParamHolder, Map<String, String> vinfoParams) {
        // Both switches must be on: first the global config flag, then the per-play config value
        // enable_vod_audio_vivid_and_aac51. That lookup's default argument is the string form of
        // enable_new_definition_features, and only the exact string "true" counts.
        boolean enableVodAudioVivid = TVKMediaPlayerConfig.PlayerConfig.enable_vod_audio_vivid;
        if (enableVodAudioVivid) {
            enableVodAudioVivid = "true".equals(cgiRequest.playerParam.getConfigMapValue("enable_vod_audio_vivid_and_aac51",
                    String.valueOf(TVKMediaPlayerConfig.PlayerConfig.enable_new_definition_features)));
        }

        String spAudioStr = vinfoParams.get("spaudio");
        // The existing spaudio value is parsed with 0 as the fallback. The key is written at the
        // end either way, so it reads "0" when nothing else set it and support is false.
        int spAudioCodec = TVKValueParser.parseInt(spAudioStr, 0);

        HashMap capabilityMap = CapabilityRegistry.capabilityMap;
        boolean supportAudioVivid = CodecCapability.instance.isAudioEffectSupported(7, enableVodAudioVivid);
        // 支持时置 0x100 位
        if (supportAudioVivid) {
            // Bits set by other features survive the OR; for example, an incoming "3" becomes 259
            // (0x103).
            spAudioCodec = spAudioCodec | 0x100;
        }

        vinfoParams.put("spaudio", String.valueOf(spAudioCodec));
    }
}

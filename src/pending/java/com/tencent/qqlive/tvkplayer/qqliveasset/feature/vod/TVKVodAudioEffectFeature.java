/*
 * Lets on-demand videos offer audio effects. buildVodCGIParams adds a spaudioeffectver request
 * parameter from player config, except for a TVKOnlineSimulatedLiveAsset. parseVodCGIResponse
 * finds the first afl element directly under the response root and turns each afi child into a
 * TVKAudioEffectModel handed to the video info. isMatchFeature then reports a match only when that
 * info holds a non-empty effect list, so matching depends on the response having been parsed
 * first. The feature asks for automatic player, decoder and proxy choice, no retry priority, and
 * is not disabled on retry.
 */
package com.tencent.qqlive.tvkplayer.qqliveasset.feature.vod;

import com.tencent.qqlive.tvkplayer.api.asset.TVKOnlineSimulatedLiveAsset;
import com.tencent.qqlive.tvkplayer.api.vinfo.TVKNetVideoInfo;
import com.tencent.qqlive.tvkplayer.api.vinfo.TVKVodVideoInfo;
import com.tencent.qqlive.tvkplayer.qqliveasset.context.TVKPlayerInputParam;
import com.tencent.qqlive.tvkplayer.qqliveasset.context.TVKPlayerRuntimeParam;
import com.tencent.qqlive.tvkplayer.qqliveasset.feature.api.ITVKPlayerFeature;
import com.tencent.qqlive.tvkplayer.qqliveasset.strategy.TVKStrategyEnum;
import com.tencent.qqlive.tvkplayer.tools.config.TVKMediaPlayerConfig;
import com.tencent.qqlive.tvkplayer.tools.utils.TVKValueParser;

import params.FeatureParamHolder;

import java.util.List;
import java.util.Map;

import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

import featurecontext.FeatureContext;

import request.VodCgiRequest;

/**
 * 音效功能
 */
public class TVKVodAudioEffectFeature extends TVKVodPlayerFeatureBase {
    public TVKVodAudioEffectFeature(FeatureContext context) {
        super(context);
    }

    /**
     * A null list is skipped. Only element nodes (type 1) named afi, in any letter case, are read;
     * text nodes and other tags among them are ignored. Each afi builds a fresh model from its
     * name, cname, audiofilterparam and lmt child values and passes it to addAudioEffectInfo.
     */
    private void parseVinfoAflNode(TVKVodVideoInfo videoInfo, NodeList nodeList) {
        if (nodeList != null) {
            for (int i = 0; i < nodeList.getLength(); i++) {
                Node node = nodeList.item(i);
                if (node.getNodeType() == 1 && node.getNodeName().equalsIgnoreCase("afi")) {

                    TVKVodVideoInfo.TVKAudioEffectModel aflModel = new TVKVodVideoInfo.TVKAudioEffectModel();
                    String effectName = getElementsTagNameStringValue(node, "name");
                    aflModel.setEffectName(effectName);
                    String effectShowName = getElementsTagNameStringValue(node, "cname");
                    aflModel.setEffectShowName(effectShowName);
                    String effectFilterParam = getElementsTagNameStringValue(node, "audiofilterparam");
                    aflModel.setEffectFilterParam(effectFilterParam);
                    String vipLimitStr = getElementsTagNameStringValue(node, "lmt");
                    // The lmt text becomes the VIP limit, with 0 as the fallback value given to
                    // TVKValueParser.parseInt; for example "2" gives 2.
                    int vipLimit = TVKValueParser.parseInt(vipLimitStr, 0);
                    aflModel.setVipLimit(vipLimit);
                    videoInfo.addAudioEffectInfo(aflModel);
                }
            }
        }
    }


    /**
     * Left empty because all of this feature's work happens in request building and response
     * parsing.
     */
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
        // Only a TVKVodVideoInfo carries an effect list. Any other TVKNetVideoInfo, or null
        // (instanceof is false for null), does not match. A null or empty list also gives false.
        if (vodVideoInfo instanceof TVKVodVideoInfo) {
            TVKVodVideoInfo videoInfo = (TVKVodVideoInfo) vodVideoInfo;
            List<TVKVodVideoInfo.TVKAudioEffectModel> audioEffectList = videoInfo.getAudioEffectList();
            if (audioEffectList != null && !audioEffectList.isEmpty()) {
                return true;
            }
        }

        return false;
    }

    @Override
    public TVKStrategyEnum.PlayerStrategy getPlayerChooseStrategy() {
        return TVKStrategyEnum.PlayerStrategy.PLAYER_STRATEGY_AUTO;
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
        return ITVKPlayerFeature.FeaturePlayerAndDecoderChoosePriority.PLAYER_AND_DECODER_CHOOSE_DEFAULT;
    }

    @Override
    public void buildVodCGIParams(VodCgiRequest cgiRequest, FeatureParamHolder featureParamHolder, Map<String, String> vinfoParams) {
        // Simulated-live assets get no spaudioeffectver key at all. Every other asset sends the
        // configured version as a decimal string; for example, 2 becomes "2".
        if (!(cgiRequest.playerParam.getAsset() instanceof TVKOnlineSimulatedLiveAsset)) {
           int audioEffectVer = TVKMediaPlayerConfig.PlayerConfig.zhencai_audio_effect_ver;
           vinfoParams.put("spaudioeffectver", String.valueOf(audioEffectVer));
        }
    }

    @Override
    public void parseVodCGIResponse(TVKVodVideoInfo videoInfo, Node rootNode) throws Exception {
        NodeList rootNodeList = rootNode.getChildNodes();
        // Only direct children of the root are scanned, and the loop stops at the first afl
        // element, so a later afl sibling is never read. With no afl element the video info is
        // left untouched.
        for (int j = 0; j < rootNodeList.getLength(); j++) {
            Node node = rootNodeList.item(j);
            if (node.getNodeType() == 1) {
                if ("afl".equalsIgnoreCase(node.getNodeName())) {
                    NodeList aflNodeList = node.getChildNodes();
                    parseVinfoAflNode(videoInfo, aflNodeList);
                    break;
                }
            }
        }
    }
}

/*
 * Advertises a media-lab VR capability in VOD CGI requests when a config flag allows it, then
 * reads the returned medialabvr value into the video info. A positive value makes the feature
 * match. Callers are expected to build the params, parse the response, then call isMatchFeature,
 * which reads what parsing stored. A matched feature selects only the self player, forbids a
 * proxy, leaves decoder choice automatic, and opts out of retries and video post-processing.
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

import featureparams.FeatureParamHolder;

import java.util.Map;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

import playercontext.FeatureContext;

import cgirequest.VodCgiRequest;

public class TVKVodMediaLabVRFeature
        extends TVKVodPlayerFeatureBase {
    /**
     * Capability bit OR-ed into the spmedialabvr CGI parameter.
     */
    private static final int SPMEDIALABVR_NORMAL = 1;

    public TVKVodMediaLabVRFeature(FeatureContext ctx) {
        super(ctx);
    }

    // Merges the given capability bit into any value already present in the CGI params.
    private void addSpmedialabvrCapability(Map<String, String> cgiParams, int type) {
        // An absent or unparseable value counts as 0. ORing keeps bits already set and makes
        // repeated calls harmless: an existing "2" with type 1 becomes "3", and "1" stays "1".
        int spmedialabvrValue = TVKValueParser.parseInt(cgiParams.get("spmedialabvr"), 0);
        spmedialabvrValue |= type;
        cgiParams.put("spmedialabvr", String.valueOf(spmedialabvrValue));
    }

    private void parseVinfoViNode(TVKVodVideoInfo vinfo, NodeList viNodeList) {
        if (viNodeList != null) {
            for (int i = 0; i < viNodeList.getLength(); i++) {
                Node viNode = viNodeList.item(i);
                // Type 1 is the DOM element node. Only the first vi element is read, and the break
                // skips any later ones. A missing or non-numeric medialabvr stores 0, which makes
                // isMatchFeature return false.
                if ((viNode.getNodeType() == 1) &&
                        ("vi".equalsIgnoreCase(viNode.getNodeName()))) {
                    String mediaLabVRStr = getElementsTagNameStringValue(viNode, "medialabvr");
                    int mediaLabVR = TVKValueParser.parseInt(mediaLabVRStr, 0);
                    vinfo.setMediaLabVR(mediaLabVR);
                    break;
                }
            }
        }
    }

    @Override
    public void buildVodCGIParams(VodCgiRequest cgiRequest, FeatureParamHolder paramHolder, Map<String, String> cgiParams) {
        // With the flag off, the request omits the capability.
        if (TVKMediaPlayerConfig.PlayerConfig.enable_medialab_vr) {
            addSpmedialabvrCapability(cgiParams, SPMEDIALABVR_NORMAL);
        }
    }

    @Override
    public ITVKPlayerFeature.FeatureRetryPriority getRetryPriority() {
        return ITVKPlayerFeature.FeatureRetryPriority.RETRY_NONE;
    }

    @Override
    public TVKStrategyEnum.PlayerStrategy getPlayerChooseStrategy() {
        return TVKStrategyEnum.PlayerStrategy.PLAYER_STRATEGY_SELF_ONLY;
    }

    @Override
    public boolean isMatchFeature(TVKNetVideoInfo vinfo) {
        if (vinfo == null) {
            return false;
        }
        // Zero or negative values do not match.
        return vinfo.getMediaLabVR() > 0;
    }

    @Override
    public TVKStrategyEnum.VideoDecoderStrategy getVideoDecoderChooseStrategy() {
        return TVKStrategyEnum.VideoDecoderStrategy.VIDEO_DECODER_STRATEGY_AUTO;
    }

    @Override
    public boolean isNeedDisableFeatureForRetry() {
        return false;
    }

    @Override
    public TVKStrategyEnum.ProxyStrategy getProxyStrategy() {
        return TVKStrategyEnum.ProxyStrategy.PROXY_STRATEGY_MUST_NONE;
    }

    @Override
    public ITVKPlayerFeature.FeaturePlayerAndDecoderChoosePriority getPlayerAndDecoderChoosePriority() {
        return ITVKPlayerFeature.FeaturePlayerAndDecoderChoosePriority.PLAYER_AND_DECODER_CHOOSE_DEFAULT;
    }

    @Override
    public boolean isSupportVideoPostProcess() {
        return false;
    }

    /**
     * No follow-up work is needed after a successful CGI.
     */
    @Override
    public void processOnCGISuccess(TVKPlayerInputParam inputParam, TVKPlayerRuntimeParam runtimeParam) {
    }

    @Override
    public void parseVodCGIResponse(TVKVodVideoInfo vinfo, Node vlNode) throws Exception {
        // The cast assumes vlNode is an Element, and any ClassCastException propagates through the
        // throws clause. Only the first vl match is examined.
        NodeList vlNodeList = ((Element) vlNode).getElementsByTagName("vl");
        if ((vlNodeList != null) && (vlNodeList.getLength() > 0)) {
            Node vNode = vlNodeList.item(0);
            parseVinfoViNode(vinfo, vNode.getChildNodes());
        }
    }
}

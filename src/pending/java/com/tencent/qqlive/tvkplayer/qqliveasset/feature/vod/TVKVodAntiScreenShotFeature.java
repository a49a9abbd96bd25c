/*
 * VOD feature that applies when the video's screenshot value (sshot) is 1 or 2. It adds nothing to
 * the CGI request. On the response it finds the first "vl" element, takes the first "vi" element
 * among its children and stores that element's sshot and mshot values as integers on the VOD video
 * info. Player, decoder and proxy choice stay on auto, it has no retry priority, it stays enabled
 * on retry and it allows video post-processing.
 */
package com.tencent.qqlive.tvkplayer.qqliveasset.feature.vod;

import com.tencent.qqlive.tvkplayer.api.vinfo.TVKNetVideoInfo;
import com.tencent.qqlive.tvkplayer.api.vinfo.TVKVodVideoInfo;
import com.tencent.qqlive.tvkplayer.qqliveasset.context.TVKPlayerInputParam;
import com.tencent.qqlive.tvkplayer.qqliveasset.context.TVKPlayerRuntimeParam;
import com.tencent.qqlive.tvkplayer.qqliveasset.feature.api.ITVKPlayerFeature;
import com.tencent.qqlive.tvkplayer.qqliveasset.strategy.TVKStrategyEnum;
import com.tencent.qqlive.tvkplayer.tools.utils.TVKValueParser;

import hf.FeatureParamHolder;

import java.util.Map;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

import r1.FeatureContext;

import ze.VodCgiRequest;

public class TVKVodAntiScreenShotFeature extends TVKVodPlayerFeatureBase {
    public TVKVodAntiScreenShotFeature(FeatureContext featureContext) {
        super(featureContext);
    }

    @Override
    public boolean isMatchFeature(TVKNetVideoInfo videoInfo) {
        // Only 1 and 2 match; 0, the fallback used when parsing the response below, and any other
        // value do not.
        return videoInfo != null && (videoInfo.getSshot() == 1 || videoInfo.getSshot() == 2);
    }

    @Override
    public ITVKPlayerFeature.FeatureRetryPriority getRetryPriority() {
        return ITVKPlayerFeature.FeatureRetryPriority.RETRY_NONE;
    }

    @Override
    public TVKStrategyEnum.PlayerStrategy getPlayerChooseStrategy() {
        return TVKStrategyEnum.PlayerStrategy.PLAYER_STRATEGY_AUTO;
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
        // Returning false keeps this feature in place when the player retries.
        return false;
    }

    @Override
    public boolean isSupportVideoPostProcess() {
        return true;
    }

    @Override
    public void processOnCGISuccess(TVKPlayerInputParam playerInputParam, TVKPlayerRuntimeParam playerRuntimeParam) {
        // Do nothing
    }

    /**
     * No request parameters are needed; the screenshot values come only from the response.
     */
    @Override
    public void buildVodCGIParams(VodCgiRequest vodCgiRequest, FeatureParamHolder paramHolder, Map<String, String> watchAtomParamMap) {

    }

    @Override
    public void parseVodCGIResponse(TVKVodVideoInfo vodVideoInfo, Node domNode) throws Exception {
        // The cast requires the node passed in to be a DOM element; any other node type throws
        // ClassCastException here.
        Element rootElement = (Element) domNode;
        NodeList vlNodeList = rootElement.getElementsByTagName("vl");
        // getElementsByTagName searches all descendants in document order, so the first "vl" found
        // at any depth is the one used.
        if (vlNodeList != null && vlNodeList.getLength() > 0) {
            // The child list includes text and whitespace nodes, which the loop below filters out.
            NodeList viListNode = vlNodeList.item(0).getChildNodes();
            parseVinfoViNode(vodVideoInfo, viListNode);
        }
    }

    private void parseVinfoViNode(TVKVodVideoInfo vodVideoInfo, NodeList viNodeList) {
        if (null == viNodeList) {
            return;
        }
        for (int i = 0; i < viNodeList.getLength(); i++) {
            Node viNode = viNodeList.item(i);
            // Only element nodes named "vi", in any letter case, are read.
            if (viNode.getNodeType() == Node.ELEMENT_NODE && "vi".equalsIgnoreCase(viNode.getNodeName())) {
                // A missing or non-numeric value becomes 0 through the parser fallback, which
                // isMatchFeature does not treat as a match.
                vodVideoInfo.setSshot(TVKValueParser.parseInt(TVKVodPlayerFeatureBase.getElementsTagNameStringValue(viNode, "sshot"), 0));
                vodVideoInfo.setMshot(TVKValueParser.parseInt(TVKVodPlayerFeatureBase.getElementsTagNameStringValue(viNode, "mshot"), 0));
                // Stopping at the first vi means later vi elements never overwrite these values.
                break;
            }
        }
    }
}

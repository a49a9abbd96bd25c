/*
 * Handles HEVC playback for DLNA casting of VOD. It reports the device's HEVC level to the CGI as
 * the dlnahevclv parameter and reads back whether the returned stream is HEVC. The level is read
 * from the player video info's config map and mapped through the codec capability registry. The
 * level is forced to 0 when the inherited mEnable flag is off. The response parser goes to the
 * first vl element, finds its first vi child and stores that child's hevc flag through setIsHevc.
 * Player, decoder and proxy choice stay automatic.
 */
package com.tencent.qqlive.tvkplayer.qqliveasset.feature.vod;

import com.tencent.qqlive.tvkplayer.api.TVKPlayerVideoInfo;
import com.tencent.qqlive.tvkplayer.api.vinfo.TVKNetVideoInfo;
import com.tencent.qqlive.tvkplayer.api.vinfo.TVKVodVideoInfo;
import com.tencent.qqlive.tvkplayer.qqliveasset.context.TVKPlayerInputParam;
import com.tencent.qqlive.tvkplayer.qqliveasset.context.TVKPlayerRuntimeParam;
import com.tencent.qqlive.tvkplayer.qqliveasset.feature.api.ITVKPlayerFeature;
import com.tencent.qqlive.tvkplayer.qqliveasset.strategy.TVKStrategyEnum;
import com.tencent.qqlive.tvkplayer.tools.utils.TVKValueParser;

import tvk.capability.CapabilityRegistry;

import params.FeatureParamHolder;

import java.util.Map;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

import context.FeatureContext;

import logging.PlayerLogger;

import cgi.VodCgiRequest;

public class TVKVodDlnaHevcFeature extends TVKVodPlayerFeatureBase {

    public TVKVodDlnaHevcFeature(FeatureContext featureContext) {
        super(featureContext);
    }

    @Override
    public boolean isSupportVideoPostProcess() {
        return true;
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
    public TVKStrategyEnum.VideoDecoderStrategy getVideoDecoderChooseStrategy() {
        return TVKStrategyEnum.VideoDecoderStrategy.VIDEO_DECODER_STRATEGY_AUTO;
    }

    @Override
    public TVKStrategyEnum.ProxyStrategy getProxyStrategy() {
        return TVKStrategyEnum.ProxyStrategy.PROXY_STRATEGY_AUTO;
    }

    @Override
    public boolean isMatchFeature(TVKNetVideoInfo videoInfo) {
        // A null info never matches; otherwise the match depends only on the info's HEVC flag.
        if (null == videoInfo) {
            return false;
        }
        return videoInfo.isHevc();
    }

    @Override
    public ITVKPlayerFeature.FeatureRetryPriority getRetryPriority() {
        return ITVKPlayerFeature.FeatureRetryPriority.RETRY_HEVC;
    }

    @Override
    public boolean isNeedDisableFeatureForRetry() {
        // Returning false keeps this feature active across retries, unlike the China DRM feature.
        return false;
    }

    private int getHevcLevel(TVKPlayerVideoInfo playerVideoInfo) {
        // When the feature is disabled or no player info exists, the level is 0, and the request
        // then sends dlnahevclv=0.
        if (!mEnable || playerVideoInfo == null) {
            return 0;
        }
        // A missing config key defaults to "0". A config value of "2" is parsed to 2 and passed to
        // getDlnaHevcLevel, whose result is returned as the level.
        String hevcLevelStr = playerVideoInfo.getConfigMapValue("dlna_device_hevc_level", "0");
        return CapabilityRegistry.codecCapability.getDlnaHevcLevel(Integer.parseInt(hevcLevelStr));
    }

    @Override
    public void buildVodCGIParams(VodCgiRequest request, FeatureParamHolder holder, Map<String, String> paramMap) {
        // The level is computed once, so the log line and the request parameter carry the same
        // value.
        int dlnaHevcLevel = getHevcLevel(request.playerVideoInfo);
        ((PlayerLogger) mLogger).log("CGI: vod DLNA HEVC level:" + dlnaHevcLevel + ", runtimeEnable:" + mEnable);
        // Map.put replaces any earlier dlnahevclv entry already in the map.
        paramMap.put("dlnahevclv", String.valueOf(dlnaHevcLevel));
    }

    @Override
    public void parseVodCGIResponse(TVKVodVideoInfo tvkVideoInfo, Node node) throws Exception {
        // getElementsByTagName searches descendants at every depth, so a vl element nested deeper
        // than a direct child is also found.
        Element tmpVl = (Element) node;
        NodeList vlElementlist = tmpVl.getElementsByTagName("vl");
        if (vlElementlist != null && vlElementlist.getLength() > 0) {
            // Only the first vl element is used; if there is none, the video info is left as it
            // was.
            parseVinfoViNode(tvkVideoInfo, vlElementlist.item(0).getChildNodes());
        }
    }

    @Override
    public void processOnCGISuccess(TVKPlayerInputParam inputParam, TVKPlayerRuntimeParam runtimeParam) {

    }

    private void parseVinfoViNode(TVKVodVideoInfo videoInfo, NodeList viEdList) {
        if (viEdList != null) {
            for (int i = 0; i < viEdList.getLength(); i++) {
                Node viNode = viEdList.item(i);
                // Skips text, comment and other non-element children, such as whitespace between
                // tags.
                if (viNode.getNodeType() != Element.ELEMENT_NODE) {
                    continue;
                }

                if ("vi".equalsIgnoreCase(viNode.getNodeName())) {
                    // An hevc value the parser cannot read falls back to 0, meaning not HEVC. For
                    // example, "1" sets true and "0" sets false.
                    int hevcInt = TVKValueParser.parseInt(getElementsTagNameStringValue(viNode, "hevc"), 0);
                    videoInfo.setIsHevc(hevcInt != 0);
                    // Stops at the first vi element, so later vi entries never change the flag.
                    break;
                }
            }
        }
    }
}

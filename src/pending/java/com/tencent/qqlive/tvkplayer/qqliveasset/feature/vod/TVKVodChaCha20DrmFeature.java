/*
 * Matches on-demand videos whose info matches DRM type 3, which the class names ChaCha20.
 * buildVodCGIParams asks CapabilityRegistry whether DRM type 3 is supported under the proxy config
 * switch. If it is, and mEnable is set, it ORs 8 into the drm bit mask and adds an ssv value read
 * from TPDataTransportMgr native info 9. parseVodCGIResponse then copies the sse text of the first
 * vi under the first vl element into the video info. A match requires PROXY_STRATEGY_MUST, reports
 * RETRY_CHACHA20_DRM and asks to be disabled on retry.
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
import com.tencent.thumbplayer.core.datatransport.api.TPDataTransportMgr;

import tvk.capability.CapabilityRegistry;

import params.FeatureParamHolder;

import java.util.HashMap;
import java.util.Map;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

import featurecontext.FeatureContext;

import logimpl.LoggerImpl;

import request.VodCgiRequest;

public class TVKVodChaCha20DrmFeature extends TVKVodPlayerFeatureBase {

    public TVKVodChaCha20DrmFeature(FeatureContext context) {
        super(context);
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
        return true;
    }

    @Override
    public boolean isMatchFeature(TVKNetVideoInfo vodVideoInfo) {
        if (vodVideoInfo == null) {
            return false;
        }

        // Whether type 3 matches is decided entirely by isMatchDrmType, and null info never
        // matches.
        return vodVideoInfo.isMatchDrmType(3);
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
        // Unlike the other features here, a match requires the proxy rather than leaving the
        // choice to AUTO.
        return TVKStrategyEnum.ProxyStrategy.PROXY_STRATEGY_MUST;
    }

    @Override
    public ITVKPlayerFeature.FeatureRetryPriority getRetryPriority() {
        return ITVKPlayerFeature.FeatureRetryPriority.RETRY_CHACHA20_DRM;
    }

    @Override
    public ITVKPlayerFeature.FeaturePlayerAndDecoderChoosePriority getPlayerAndDecoderChoosePriority() {
        return ITVKPlayerFeature.FeaturePlayerAndDecoderChoosePriority.PLAYER_AND_DECODER_CHOOSE_DEFAULT;
    }

    @Override
    public void buildVodCGIParams(VodCgiRequest cgiRequest, FeatureParamHolder featureParamHolder, Map<String, String> vinfoParams) {
        boolean useProxy = TVKMediaPlayerConfig.PlayerConfig.qqlive_asset_player_use_proxy;
        HashMap capabilityMap = CapabilityRegistry.capabilityMap;
        // The proxy config flag is passed into the capability check, so the answer can change with
        // qqlive_asset_player_use_proxy.
        boolean chacha20Supported = CapabilityRegistry.isDrmSupported(3, useProxy);

        // The log shows 8 when supported and 0 otherwise, which is the same bit that would be
        // OR-ed into drm, followed by the runtime flag.
        String message = new StringBuilder("CGI: drm capability : chacha20 drmCap : ").append(chacha20Supported ? 8 : 0)
                .append(", runtimeEnable:").append(mEnable).toString();
        ((LoggerImpl) mLogger).debug(message, new Object[0]);

        // Nothing is added when unsupported or disabled, so "drm" and "ssv" keep whatever earlier
        // features wrote.
        if (chacha20Supported && mEnable) { // 本机支持chacha20
            String drmStr = vinfoParams.get("drm");
            // Existing drm bits from other features are kept, with 0 as the parse fallback: "1"
            // becomes 9, and a value parsed as 0 becomes 8.
            int drm = TVKValueParser.parseInt(drmStr, 0);
            drm = drm | 8;
            vinfoParams.put("drm", String.valueOf(drm));
            // ssv is stored exactly as returned and is only added together with the drm bit.
            String ssv = TPDataTransportMgr.getGlobalAccessibleNativeInfo(9);
            vinfoParams.put("ssv", ssv);
        }
    }

    @Override
    public void parseVodCGIResponse(TVKVodVideoInfo videoInfo, Node rootNode) throws Exception{
        // The cast requires the root to be an Element; a ClassCastException would propagate
        // through the throws clause.
        Element root = (Element) rootNode;
        // getElementsByTagName searches all descendants, not only direct children, and only the
        // first vl in document order is used.
        NodeList vns = root.getElementsByTagName("vl");
        if (vns != null && vns.getLength() > 0) {
            Node vl = vns.item(0);
            NodeList vlNodeList = vl.getChildNodes();
            if (vlNodeList != null) {
                for (int i = 0; i < vlNodeList.getLength(); i++) {
                    final Node node = vlNodeList.item(i);
                    // Only the first vi element child of that vl is read; sse is set from it and
                    // the loop stops, so later vi entries are ignored. With no vl or no vi, the
                    // video info's sse is not touched.
                    if ((node.getNodeType() == 1) && ("vi".equalsIgnoreCase(node.getNodeName()))) {
                        String sse = getElementsTagNameStringValue(node, "sse");
                        videoInfo.setSse(sse);
                        break;
                    }
                }
            }
        }
    }
}

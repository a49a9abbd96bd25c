/*
 * Vod counterpart of the live contract: parameters still go into the shared CGI map, but the
 * response is read from an XML DOM node into the vod video info.
 */
package com.tencent.qqlive.tvkplayer.qqliveasset.feature.api;

import com.tencent.qqlive.tvkplayer.api.vinfo.TVKVodVideoInfo;

import playerfeature.FeatureLifecycle;
import playerfeature.FeatureParamHolder;

import java.util.Map;

import org.w3c.dom.Node;

import cgi.VodCgiRequest;

public interface ITVKVodPlayerFeature extends ITVKPlayerFeature, FeatureLifecycle {

    @Override
    void setEnable(boolean isEnable);

    void buildVodCGIParams(VodCgiRequest cgiRequest, FeatureParamHolder params, Map<String, String> cgiParams);

    @Override
    boolean isEnable();

    void parseVodCGIResponse(TVKVodVideoInfo vodVideoInfo, Node childNode) throws Exception;

    @Override
    void reset();
}

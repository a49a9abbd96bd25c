/*
 * Contract for a live-stream player feature: it writes its query parameters into the CGI request
 * map, then copies its own fields from the JSON response into the live video info.
 */
package com.tencent.qqlive.tvkplayer.qqliveasset.feature.api;

import com.tencent.qqlive.tvkplayer.api.vinfo.TVKLiveVideoInfo;

import playerfeature.FeatureLifecycle;
import playerfeature.FeatureParamHolder;

import java.util.Map;

import json.JsonObject;

import cgi.VodCgiRequest;

public interface ITVKLivePlayerFeature extends ITVKPlayerFeature, FeatureLifecycle {

    @Override
    void setEnable(boolean isEnable);

    void buildLiveCGIParams(VodCgiRequest cgiRequest, FeatureParamHolder params, Map<String, String> cgiParams);

    @Override
    boolean isEnable();

    /**
     * Declared to throw, so a feature can let a parse failure reach its caller.
     */
    void parseLiveCGIResponse(TVKLiveVideoInfo netVideoInfo, JsonObject jsonData) throws Exception;

    @Override
    void reset();
}

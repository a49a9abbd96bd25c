package com.tencent.qqlive.tvkplayer.api;

import com.tencent.qqlive.tvkplayer.api.asset.ITVKAsset;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for TVKPlayerVideoInfo of the TVK player SDK (not served by any registry): the asset to
 * open and the options it is opened with.
 */
public class TVKPlayerVideoInfo {
    public int mUrlRes;
    public boolean mUrlVideoVivid;
    public int mUrlFps;
    public int mUrlBitDpeth;
    public int mUrlcodecType;
    public boolean mUrlAudioVivid;

    private ITVKAsset asset;
    private int playType;
    private String definition = "";
    private long skipStartPositionMs;
    private long skipEndPositionMs;
    private TVKProperties reportInfoProperties = new TVKProperties();
    private Object extraObject;
    private boolean vrMode;
    private final Map<String, String> configMap = new HashMap<>();
    private final Map<String, String> adParamsMap = new HashMap<>();
    private final Map<String, String> adRequestParamMap = new HashMap<>();
    private final Map<String, String> adReportInfoMap = new HashMap<>();

    public TVKPlayerVideoInfo() {
    }

    public TVKPlayerVideoInfo(ITVKAsset asset) {
        this.asset = asset;
    }

    public ITVKAsset getAsset() {
        return asset;
    }

    public void setAsset(ITVKAsset asset) {
        this.asset = asset;
    }

    public boolean isAssetValid() {
        return asset != null;
    }

    public int getPlayType() {
        return playType;
    }

    public void setPlayType(int playType) {
        this.playType = playType;
    }

    public String getDefinition() {
        return definition;
    }

    public void setDefinition(String definition) {
        this.definition = definition;
    }

    public long getSkipStartPositionMs() {
        return skipStartPositionMs;
    }

    public void setSkipStartPositionMs(long skipStartPositionMs) {
        this.skipStartPositionMs = skipStartPositionMs;
    }

    public long getSkipEndPositionMs() {
        return skipEndPositionMs;
    }

    public void setSkipEndPositionMs(long skipEndPositionMs) {
        this.skipEndPositionMs = skipEndPositionMs;
    }

    public TVKProperties getReportInfoProperties() {
        return reportInfoProperties;
    }

    public void setReportInfoProperties(TVKProperties reportInfoProperties) {
        this.reportInfoProperties = reportInfoProperties;
    }

    public Object getExtraObject() {
        return extraObject;
    }

    public void setExtraObject(Object extraObject) {
        this.extraObject = extraObject;
    }

    public boolean isVRMode() {
        return vrMode;
    }

    public void setVRMode(boolean vrMode) {
        this.vrMode = vrMode;
    }

    public Map<String, String> getConfigMap() {
        return configMap;
    }

    public void addConfigMap(String key, String value) {
        configMap.put(key, value);
    }

    public void addAdParamsMap(String key, String value) {
        adParamsMap.put(key, value);
    }

    public void addAdRequestParamMap(Map<String, String> params) {
        if (params != null) {
            adRequestParamMap.putAll(params);
        }
    }

    public void addAdReportInfoMap(Map<String, String> params) {
        if (params != null) {
            adReportInfoMap.putAll(params);
        }
    }
}

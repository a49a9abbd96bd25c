package com.tencent.qqlive.tvkplayer.api.asset;

import java.util.Map;

/**
 * Stand-in for TVKUrlAsset of the TVK player SDK (not served by any registry): a video opened by
 * its URL (or local path), with the HTTP headers to send to the CDN.
 */
public class TVKUrlAsset implements ITVKAsset {
    private final String url;
    private Map<String, String> cdnHttpHeaderMap;
    private boolean highRes;

    public TVKUrlAsset(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }

    public Map<String, String> getCdnHttpHeaderMap() {
        return cdnHttpHeaderMap;
    }

    public void setCdnHttpHeaderMap(Map<String, String> cdnHttpHeaderMap) {
        this.cdnHttpHeaderMap = cdnHttpHeaderMap;
    }

    public boolean isHighRes() {
        return highRes;
    }

    public void setHighRes(boolean highRes) {
        this.highRes = highRes;
    }

    @Override
    public int getAssetType() {
        return 1;
    }
}

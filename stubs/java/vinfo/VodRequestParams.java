/*
 * Stand-in for the TVK player engine's video-info request parameters (not served), under the name
 * the tree gives it: the members app.playback.DispatchRunnable kind 5 reads.
 */
package vinfo;

import cache.OfflineCacheCallback;
import logging.PlayerLogger;

public final class VodRequestParams {
    public boolean offline;
    public OfflineCacheCallback cacheCallback;
    public Object cacheParams;
    public Object asset;
    public PlayerLogger logger = new PlayerLogger("TVKVodInfoRequest");
    private final String vid;

    public VodRequestParams(String vid) {
        this.vid = vid;
    }

    public String getVid() {
        return vid;
    }
}

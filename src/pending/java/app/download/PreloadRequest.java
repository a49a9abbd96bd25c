/*
 * Immutable holder that groups the arguments of a single preload call: video info, URL, preload
 * parameters, listener and key. The constructor assigns them without checks, so any of them may be
 * null.
 */
package app.download;

import com.tencent.qqlive.tvkplayer.api.ITVKPreloadMgr;
import com.tencent.qqlive.tvkplayer.api.TVKPlayerVideoInfo;

public final class PreloadRequest {
    public final TVKPlayerVideoInfo videoInfo;
    public final String url;
    public final ITVKPreloadMgr.PreloadParam param;
    public final ITVKPreloadMgr.IPreloadListener preloadListener;
    public final String preloadKey;

    public PreloadRequest(TVKPlayerVideoInfo videoInfo, String url,
                          ITVKPreloadMgr.PreloadParam param,
                          ITVKPreloadMgr.IPreloadListener preloadListener, String preloadKey) {
        this.videoInfo = videoInfo;
        this.url = url;
        this.param = param;
        this.preloadListener = preloadListener;
        this.preloadKey = preloadKey;
    }

}

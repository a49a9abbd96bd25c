// Stand-in for the TVK player SDK's preload manager (TVKPreloadMgr; TVK internals, served by no
// registry): it keeps the video-info requests it waits for; the stand-in engine downloads nothing,
// so a preload ends as soon as its video info has come in.
package preload;

import com.tencent.qqlive.tvkplayer.api.vinfo.TVKVodVideoInfo;
import com.tencent.qqlive.tvkplayer.tools.utils.TVKLog;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class PreloadManager {
    /** The video-info requests in flight, by request id. */
    public final Map<Integer, Object> pendingRequests = new ConcurrentHashMap<>();

    public static void onVideoInfoLoaded(PreloadManager manager, int requestId, TVKVodVideoInfo info) {
        manager.onPreloadFinished(requestId, true);
    }

    public void onPreloadFinished(int requestId, boolean success) {
        TVKLog.info("TVKPreloadMgr", "preload finished, requestId:" + requestId + ", success:" + success);
    }
}

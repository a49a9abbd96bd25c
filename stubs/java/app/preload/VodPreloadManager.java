// Stand-in for the TVK player SDK's on-demand preload manager (TVK internals, served by no
// registry): it keeps the video-info requests it waits for and the handler their answers are
// posted to; the stand-in engine downloads nothing, so an answer only ends its request.
package app.preload;

import android.os.Handler;

import com.tencent.qqlive.tvkplayer.api.TVKError;
import com.tencent.qqlive.tvkplayer.api.vinfo.TVKVodVideoInfo;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import logging.Logger2;

public final class VodPreloadManager {
    /** The video-info requests in flight, by request id. */
    public final Map<Integer, Object> pendingRequests = new ConcurrentHashMap<>();
    public final Logger2 logger = new Logger2("TVKVodPreloadManager");
    public Handler handler;

    public static void onRequestSuccess(VodPreloadManager manager, int requestId, TVKVodVideoInfo info) {
        manager.pendingRequests.remove(requestId);
        manager.logger.info("[onSuccess] preload done, requestId=" + requestId);
    }

    public static void onRequestFailure(VodPreloadManager manager, int requestId, TVKError error) {
        manager.pendingRequests.remove(requestId);
        manager.logger.error("[onFailure] preload failed, requestId=" + requestId + ", error:" + error);
    }
}

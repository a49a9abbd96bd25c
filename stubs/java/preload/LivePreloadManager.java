/*
 * Stand-in for the TVK player engine's live preload manager (not served), under the name the tree
 * gives it: the members app.bridge.ConfigListener type 11 uses. The engine stand-in plays nothing,
 * so a preloaded info is not kept for a later play: delivering it finishes the request.
 */
package preload;

import com.tencent.qqlive.tvkplayer.api.vinfo.TVKLiveVideoInfo;

import java.util.HashSet;
import java.util.Set;

public final class LivePreloadManager {
    /** Ids of the preload requests still waiting for an answer. */
    public final Set<Integer> pendingRequests = new HashSet<>();

    public static void deliverInfo(LivePreloadManager manager, int requestId, TVKLiveVideoInfo videoInfo) {
        manager.finishRequest(requestId, true);
    }

    public void finishRequest(int requestId, boolean success) {
        pendingRequests.remove(requestId);
    }
}

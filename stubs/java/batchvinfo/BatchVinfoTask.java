package batchvinfo;

import com.tencent.qqlive.tvkplayer.api.TVKError;
import com.tencent.qqlive.tvkplayer.api.TVKPlayerVideoInfo;
import com.tencent.qqlive.tvkplayer.api.batchvinfo.ITVKBatchVinfoListener;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the TVK player SDK's batch video-info requester (TVK internals, served by no
 * registry). The SDK posts the queued videos of a task to its video-info CGI host; the stand-in
 * engine names no such host, so a task ends as the SDK ends one without a host (111002), and an
 * unknown task id as 111001.
 */
public final class BatchVinfoTask {
    private static final int MODULE_BATCH_VINFO = 111;

    public final Map<Integer, Map<String, TVKPlayerVideoInfo>> requests = new HashMap<>();
    public final ITVKBatchVinfoListener callback;

    public BatchVinfoTask(ITVKBatchVinfoListener callback) {
        this.callback = callback;
    }

    public void executeRequest(int taskId) {
        if (requests.remove(taskId) == null) {
            callback.onFailure(taskId, new TVKError(MODULE_BATCH_VINFO, 111001));
        } else {
            callback.onFailure(taskId, new TVKError(MODULE_BATCH_VINFO, 111002));
        }
    }
}

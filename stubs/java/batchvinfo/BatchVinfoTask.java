// Stand-in for the TVK player SDK's batch video-info request (the engine is served by no registry): a batch of
// video-info requests answered to one listener. The stand-in engine has no video-info service, so every request
// fails with the SDK's "no request host" code, 111002.
package batchvinfo;

import com.tencent.qqlive.tvkplayer.api.TVKError;
import com.tencent.qqlive.tvkplayer.api.batchvinfo.ITVKBatchVinfoListener;

public class BatchVinfoTask {
    public final ITVKBatchVinfoListener callback;

    public BatchVinfoTask(ITVKBatchVinfoListener callback) {
        this.callback = callback;
    }

    public void executeRequest(int taskId) {
        callback.onFailure(taskId, new TVKError(0, 111002));
    }
}

// Stand-in for the TVK player SDK's batch video-info HTTP callback (TVK internals, served by no
// registry): a failed request ends its task, and the task's listener gets the failure.
package batchvinfo;

import com.tencent.qqlive.tvkplayer.api.TVKError;
import com.tencent.qqlive.tvkplayer.tools.http.api.ITVKHttpProcessor;

import java.io.IOException;

public final class BatchVinfoCallback implements ITVKHttpProcessor.ITVKHttpCallback {
    /** The code the stand-in gives a batch request that failed on the network. */
    private static final int REQUEST_FAILED = 111003;

    private final BatchVinfoTask task;
    private final int taskId;

    public BatchVinfoCallback(BatchVinfoTask task, int taskId) {
        this.task = task;
        this.taskId = taskId;
    }

    @Override
    public void onFailure(IOException e) {
        task.logger.error("[onFailure] task id=" + taskId + ", " + e);
        task.requests.remove(taskId);
        task.callback.onFailure(taskId, new TVKError(BatchVinfoTask.MODULE_BATCH_VINFO, REQUEST_FAILED));
    }
}

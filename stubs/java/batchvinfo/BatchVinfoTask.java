package batchvinfo;

import android.content.Context;

import com.tencent.qqlive.tvkplayer.api.batchvinfo.ITVKBatchVinfoListener;

import java.util.HashMap;
import java.util.Map;

import logging.Logger2;

/**
 * Stand-in for the TVK player SDK's batch video-info requester (TVK internals, served by no
 * registry): its queued tasks by id, its listener, and what app.task.DispatchTask's batch request
 * reads to build and post a task's request. The stand-in engine names no video-info host, so a
 * task ends there as the SDK ends one without a host (111002), and an unknown task id as 111001.
 */
public final class BatchVinfoTask {
    /** The error module batch video-info errors are raised in. */
    public static final int MODULE_BATCH_VINFO = 111;
    /** The request config the CGI request builder is given; the stand-in's builder reads none. */
    public static final Object REQUEST_CONFIG = new Object();

    public final Map<Integer, BatchRequestInfo> requests = new HashMap<>();
    public final ITVKBatchVinfoListener callback;
    public final Logger2 logger = new Logger2("TVKBatchVinfoTask");
    public Context context;

    public BatchVinfoTask(ITVKBatchVinfoListener callback) {
        this.callback = callback;
    }
}

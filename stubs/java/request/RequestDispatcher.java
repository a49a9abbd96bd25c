/*
 * Stand-in for the TVK player engine's live video-info request dispatcher (not served), under the
 * name the tree gives it: the members app.bridge.ConfigListener's failure path and task.TaskRunnable
 * kind 7 use. The engine stand-in sends no requests, so it tracks only what is put in it.
 */
package request;

import android.os.Handler;

import liveinfo.LiveInfoCallback;
import logging.Logger2;

import java.util.HashMap;
import java.util.Map;

public final class RequestDispatcher {
    public final Logger2 logger = new Logger2("TVKLiveInfoRequest");
    public final Map<Integer, PendingRequest> requests = new HashMap<>();
    /** Where answers are handed on; null hands them on the calling thread. */
    public Handler handler;
    public LiveInfoCallback callback;

    public PendingRequest findRequest(int requestId) {
        return requests.get(requestId);
    }
}

package task;

import com.tencent.qqlive.tvkplayer.api.TVKError;

import app.bridge.ConfigListener;
import liveinfo.LiveInfoCallback;
import request.PendingRequest;
import request.RequestDispatcher;

/**
 * A posted task whose work is chosen by kind. Kind 7 hands a live video-info failure that
 * ConfigListener re-posted to the dispatcher's handler on to the dispatcher's callback, while the
 * request and the callback still exist.
 */
public final class TaskRunnable implements Runnable {
    public final int requestId;
    public final int kind;
    /** The object the kind works on (kind 7: the ConfigListener that re-posted the failure). */
    public final Object target;
    public final Object payload;

    public TaskRunnable(int requestId, int kind, Object target, Object payload) {
        this.requestId = requestId;
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public void run() {
        switch (kind) {
            case 7: {
                // target must be a ConfigListener whose own target is the dispatcher; anything
                // else throws ClassCastException.
                RequestDispatcher dispatcher = (RequestDispatcher) ((ConfigListener) target).target;
                PendingRequest pendingRequest = dispatcher.findRequest(requestId);
                LiveInfoCallback callback = dispatcher.callback;
                // The request may have been cancelled, or the callback cleared, before this post
                // ran. In that case the failure is only logged and dropped.
                if (pendingRequest == null || callback == null) {
                    dispatcher.logger.log("[handleOnFailure] request canceled ,return");
                    return;
                }
                // For kind 7, payload must be the TVKError of the failure.
                callback.onFailure(requestId, (TVKError) payload);
                return;
            }
            default:
                // Every other kind does nothing.
                return;
        }
    }
}

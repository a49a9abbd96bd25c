package app.httpcallback;

import android.os.Handler;
import android.os.Looper;

import network.RequestError;

/**
 * Hands a casting-service answer to the wrapped callback on the main thread.
 */
public final class ResponseCallback implements request.ResponseCallback {
    /**
     * One handler on the main looper for all instances, so posts run in the order made.
     */
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private final request.ResponseCallback callback;

    public ResponseCallback(request.ResponseCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onRequestSuccess(Object response, boolean fromCache) {
        // Posted rather than called, so the wrapped callback always runs on the main thread.
        MAIN.post(() -> callback.onRequestSuccess(response, fromCache));
    }

    @Override
    public void onRequestFailure(RequestError error) {
        MAIN.post(() -> callback.onRequestFailure(error));
    }
}

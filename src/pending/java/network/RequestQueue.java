package network;

import app.httpbase.HttpRequest;
import app.httpclient.ContentOpener;
import request.ResponseCallback;

/**
 * The casting SDK's one request queue: requests go out through ContentOpener, answers come back on
 * the main thread.
 */
public final class RequestQueue {
    private static final RequestQueue INSTANCE = new RequestQueue();

    public static RequestQueue getInstance() {
        return INSTANCE;
    }

    public void enqueue(HttpRequest request, ResponseCallback callback) {
        ContentOpener.execute(request, new app.httpcallback.ResponseCallback(callback));
    }
}

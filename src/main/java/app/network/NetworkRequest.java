package app.network;

import com.android.volley.VolleyLog;

import util.CallbackHolder;

/**
 * One request of the casting SDK's request queue: where it goes, who hears its answer, and whether
 * an answer was handed out. A subclass turns the answer into what its listener gets.
 */
public abstract class NetworkRequest {
    public final String url;
    /** The listener that hears the answer; the cache path clears it so no error follows. */
    public CallbackHolder listener;
    /** Set once an answer went to the delivery, so a later not-modified reply is not delivered again. */
    public boolean delivered;
    /** Set while the request waits for the network's answer. */
    public boolean awaitingResponse;

    protected NetworkRequest(String url) {
        this.url = url;
    }

    public void markDelivered() {
        // Only sets the flag; the not-modified check reads it.
        this.delivered = true;
    }

    /**
     * Notes that an answer is on its way to the delivery.
     */
    public void onDelivery() {
        // A log line only; VolleyLog.v prints only when verbose logging is on.
        VolleyLog.v("post-response %s", url);
    }

    /**
     * The request is done; the tag says how it ended.
     */
    public void finish(String tag) {
        // E.g. a tag of "done" logs "done" followed by the url.
        VolleyLog.v("%s %s", tag, url);
    }

    /**
     * Hands a parsed answer to the listener; intermediate is true for an answer from the cache
     * that a network answer may still follow.
     */
    public abstract void deliverResponse(Object result, boolean intermediate);
}

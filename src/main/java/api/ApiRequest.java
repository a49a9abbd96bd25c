package api;

import com.android.volley.NetworkResponse;

import java.nio.charset.StandardCharsets;

import app.network.NetworkRequest;
import app.network.Response2;

/**
 * A request to one of the casting service's APIs on the SDK's request queue: its name, how it uses
 * the cache, and the state of its answer. The answer's body is what the listener gets.
 */
public class ApiRequest extends NetworkRequest {
    public final String requestName;
    /** 4: a network error is answered from the cache, when the cache holds the url. */
    public int cacheMode;
    /** 3: the request was cancelled, so no cached answer stands in for an error. */
    public int state;
    /** Set once a cached answer was handed out. */
    public boolean cacheDelivered;
    /** The network's last answer, which an error report may still read. */
    public Object lastResponse;
    /** The message a parse error reports. */
    public String parseErrorMessage;

    public ApiRequest(String requestName, String url) {
        super(url);
        this.requestName = requestName;
    }

    /**
     * The body as UTF-8 text.
     */
    public Response2 parseNetworkResponse(NetworkResponse response) {
        // The body is always decoded as UTF-8, whatever charset the response declares; the other
        // two Response2 arguments are null.
        return new Response2(new String(response.data, StandardCharsets.UTF_8), null, null);
    }

    @Override
    public void deliverResponse(Object result, boolean intermediate) {
        // With no listener the answer is dropped; otherwise the answer and the intermediate flag
        // pass through unchanged.
        if (listener != null) {
            listener.callback.handle(result, intermediate);
        }
    }
}

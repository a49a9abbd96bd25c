/*
 * Runs as a worker thread that takes requests from a priority queue and handles two kinds by their
 * z value: 1 performs a network request, compares it with the cache, stores cacheable results and
 * posts the response or error to the delivery object; 2 writes a response parked in the shared
 * url-to-response map into the cache. Requests with any other z are taken from the queue and
 * dropped. Each request is timed and logged when done.
 */
package app.network;

import android.net.TrafficStats;
import android.text.TextUtils;

import com.lanvenex.tencent.volley.VolleyError;
import com.tencent.qqlive.constants.APPCacheType;

import request.MultiDispatcher;

import java.util.Arrays;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.PriorityBlockingQueue;

public final class NetworkDispatcher extends Thread {
    public final df.a_2 network;
    public final com.lanvenex.tencent.volley.toolbox.DiskBasedCache cache;
    public final BlockingQueue<NetworkRequest> queue;
    public final MultiDispatcher delivery;
    /**
     * Checked only after an interrupt; setting it and then interrupting the thread ends run.
     */
    public volatile boolean quit = false;

    public NetworkDispatcher(PriorityBlockingQueue<NetworkRequest> priorityBlockingQueue, df.a_2 network, com.lanvenex.tencent.volley.toolbox.DiskBasedCache cache, MultiDispatcher delivery) {
        this.queue = priorityBlockingQueue;
        this.network = network;
        this.cache = cache;
        this.delivery = delivery;
    }

    @Override
    public final void run() {
        // Priority 0 is Android's default thread priority.
        android.os.Process.setThreadPriority(0);
        while (true) {
            try {
                // take blocks until a request arrives; an interrupt while waiting lands in the
                // InterruptedException handler.
                NetworkRequest networkRequest = (NetworkRequest) this.queue.take();
                if (networkRequest.z == 1) {
                    long currentTimeMillis = System.currentTimeMillis();
                    try {
                        networkRequest.e();
                        // Tags sockets opened on this thread so traffic stats group this request's
                        // bytes under its tag.
                        TrafficStats.setThreadStatsTag(networkRequest.e);
                        df.b_2 networkResponse = ((com.lanvenex.tencent.volley.toolbox.b_2) this.network).a(networkRequest);
                        networkRequest.e();
                        // When the response's d flag and the request's j flag are both set, the
                        // request finishes as "not-modified" and nothing is delivered.
                        if (networkResponse.d && networkRequest.j) {
                            networkRequest.g("not-modified");
                            continue;
                        } else {
                            this.cache.c(networkRequest.h());
                            // Unless w is 3, the cached entry for the request's d key is compared
                            // byte for byte with the new response; a match finishes the request
                            // without delivery, except when w is 2.
                            if (networkRequest.w != 3) {
                                CacheEntry entry = this.cache.a(networkRequest.d);
                                if (entry != null && Arrays.equals(entry.d, networkResponse.b) && networkRequest.w != 2) {
                                    networkRequest.g("cache-not-modified");
                                    continue;
                                }
                            }
                            Response2 response = networkRequest.a(networkResponse);
                            networkRequest.e();
                            // A result is cached only if the request's i flag is set, the parsed
                            // response has an entry in b, and it carries no error in c.
                            if (networkRequest.i && response.b != null && response.c == null) {
                                boolean shouldCache = true;
                                // For image-type requests, a response whose X-ErrNo header equals
                                // "-6101", or whose data is null or empty, is delivered but not
                                // cached.
                                if (APPCacheType.IMAGES == networkRequest.h()) {
                                    Map map = networkResponse.c;
                                    if (map != null) {
                                        String str = (String) map.get("X-ErrNo");
                                        if (str != null && TextUtils.equals("-6101", str)) {
                                            shouldCache = false;
                                        }
                                    }
                                    byte[] data = response.b.d;
                                    if (data == null || data.length == 0) {
                                        shouldCache = false;
                                    }
                                }
                                if (shouldCache) {
                                    this.cache.d(networkRequest.d, response.b);
                                    networkRequest.e();
                                }
                            }
                            networkRequest.b(networkResponse, null);
                            // j is set before posting the result, so a later not-modified response
                            // for this request is not delivered again.
                            networkRequest.j = true;
                            this.delivery.q(networkRequest, response, null);
                        }
                    } catch (VolleyError e) {
                        // Network errors are posted to the delivery object as they are; any other
                        // exception is wrapped in a VolleyError first so that the same error path
                        // handles it.
                        android.support.v4.media.session.CastSdkHelper.f(e, "NetworkDispatcher VolleyError: ");
                        this.delivery.r(networkRequest, e);
                        networkRequest.b(null, e);
                    } catch (Exception e2) {
                        android.support.v4.media.session.CastSdkHelper.f(e2, "Unhandled Exception: ");
                        VolleyError volleyError = new VolleyError(e2);
                        this.delivery.r(networkRequest, volleyError);
                        networkRequest.b(null, volleyError);
                    }
                    // Cost time runs from before the network call, so it covers parsing and cache
                    // writes too.
                    android.support.v4.media.session.CastSdkHelper.logVolley("requestOperation url=" + networkRequest.d + " request.isCacheDelay=false costTime=" + (System.currentTimeMillis() - currentTimeMillis));
                } else if (networkRequest.z == 2) {
                    long currentTimeMillis = System.currentTimeMillis();
                    String str = networkRequest.d;
                    this.cache.c(networkRequest.h());
                    // Takes the parked response out of the shared map, so a second request for the
                    // same url finds nothing to write.
                    Response2 cached = MultiRoleHandler.getInstance().removeCallback(str);
                    // The cache write happens only when the request's i flag is set and the parked
                    // response has an entry; either way the request then finishes as "done".
                    if (networkRequest.i && cached != null && cached.b != null) {
                        this.cache.d(str, cached.b);
                        networkRequest.e();
                    } else {
                        networkRequest.e();
                    }
                    networkRequest.j = true;
                    networkRequest.g("done");
                    android.support.v4.media.session.CastSdkHelper.logVolley("cacheWriterOperation url=" + networkRequest.d + " time=" + (System.currentTimeMillis() - currentTimeMillis));
                }
            } catch (InterruptedException e3) {
                android.support.v4.media.session.CastSdkHelper.f(e3, "NetworkDispatcher run InterruptedException");
                // An interrupt without quit set is logged and the loop goes back to waiting.
                if (this.quit) {
                    return;
                }
            }
        }
    }
}

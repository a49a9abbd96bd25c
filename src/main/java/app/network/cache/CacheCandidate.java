/*
 * Pairs an OkHttp request with a cache entry in two final fields that the constructor sets once.
 */
package app.network.cache;

import okhttp3.Request;

public final class CacheCandidate {
    public final Request request;
    public final CacheEntry entry;

    public CacheCandidate(Request request, CacheEntry entry) {
        this.request = request;
        this.entry = entry;
    }
}

package app.network;

import app.network.cache.CacheEntry;

/**
 * A parsed answer of the casting SDK's request queue: the result, or the error, and the cache
 * entry it was read from or will be stored as.
 */
public final class Response2 {
    public final Object result;
    public final CacheEntry cacheEntry;
    public final Throwable error;

    public Response2(Object result, CacheEntry cacheEntry, Throwable error) {
        this.result = result;
        this.cacheEntry = cacheEntry;
        this.error = error;
    }
}

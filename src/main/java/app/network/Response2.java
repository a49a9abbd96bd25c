package app.network;

import com.android.volley.Cache;
import com.android.volley.VolleyError;

/**
 * A parsed answer of the casting SDK's request queue: the result, or the error, and the cache
 * entry it was read from or will be stored as. An intermediate answer comes from the cache and a
 * network answer may still follow it.
 */
public final class Response2 {
    public final Object result;
    public final Cache.Entry cacheEntry;
    public final VolleyError error;
    /**
     * Not final, because it is set after construction for an answer read from the cache.
     */
    public boolean intermediate;

    public Response2(Object result, Cache.Entry cacheEntry, VolleyError error) {
        this.result = result;
        this.cacheEntry = cacheEntry;
        this.error = error;
    }

    /**
     * Error only, so result and cache entry are null.
     */
    public Response2(VolleyError error) {
        this(null, null, error);
    }
}

/*
 * Produces one header value of a CacheEntry when its lazy is first read, chosen by kind.
 */
package app.network.cache;

import function.Action;

import okhttp3.CacheControl;
import okhttp3.MediaType;

public final class LazyHeaderParser implements Action {

    // 0 parses the cache control, any other value the content type
    public final int kind;
    public final CacheEntry entry;

    public LazyHeaderParser(CacheEntry cacheEntry, int kind) {
        this.kind = kind;
        this.entry = cacheEntry;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                // Kind 0 builds a CacheControl from all of the entry's headers.
                return CacheControl.Companion.parse(this.entry.headers);
            default:
                String contentType = this.entry.headers.get("Content-Type");
                if (contentType != null) {
                    return MediaType.Companion.parse(contentType);
                }
                // There is no Content-Type header, so the lazy holds null.
                return null;
        }
    }
}

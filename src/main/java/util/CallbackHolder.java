package util;

import api.ApiRequest;
import app.dlna.AppUtils;
import support.CacheFallback;

/**
 * What a casting-service request's answer goes to: the callback, the cache fallback that answers
 * a network error, the request's key (its url) and the request itself.
 */
public final class CallbackHolder {
    public final AppUtils callback;
    public final CacheFallback fallback;
    public final String key;
    public final ApiRequest request;

    public CallbackHolder(AppUtils callback, CacheFallback fallback, String key, ApiRequest request) {
        this.callback = callback;
        this.fallback = fallback;
        this.key = key;
        this.request = request;
    }
}

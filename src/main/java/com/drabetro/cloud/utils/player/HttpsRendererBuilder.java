package com.drabetro.cloud.utils.player;

import android.content.Context;
import android.net.Uri;

/** A Widevine-protected stream. */
public class HttpsRendererBuilder extends VideoPlayer.RendererBuilder {
    protected final WidevineTestMediaDrmCallback drmCallback;

    /**
     * Only a Widevine account fits here, kept as given; the address is parsed without checks.
     */
    public HttpsRendererBuilder(Context context, String userAgent, String url, WidevineTestMediaDrmCallback drmCallback) {
        super(context, userAgent, Uri.parse(url));
        this.drmCallback = drmCallback;
    }
}

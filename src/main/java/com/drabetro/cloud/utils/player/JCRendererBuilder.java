package com.drabetro.cloud.utils.player;

import android.content.Context;
import android.net.Uri;

/** A protected stream of the JC source. */
public class JCRendererBuilder extends VideoPlayer.RendererBuilder {
    protected final JCMediaDrmCallback drmCallback;

    /**
     * Only a JC account fits here, kept as given; the address is parsed without checks.
     */
    public JCRendererBuilder(Context context, String userAgent, String url, JCMediaDrmCallback drmCallback) {
        super(context, userAgent, Uri.parse(url));
        this.drmCallback = drmCallback;
    }
}

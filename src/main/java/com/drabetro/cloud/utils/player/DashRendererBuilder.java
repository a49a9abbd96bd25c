package com.drabetro.cloud.utils.player;

import android.content.Context;
import android.net.Uri;

/** A DASH stream. */
public class DashRendererBuilder extends VideoPlayer.RendererBuilder {
    protected final DrmCallback drmCallback;

    /**
     * The address is parsed without checks; drmCallback is kept as given.
     */
    public DashRendererBuilder(Context context, String userAgent, String url, DrmCallback drmCallback) {
        super(context, userAgent, Uri.parse(url));
        this.drmCallback = drmCallback;
    }
}

package com.drabetro.cloud.utils.player;

import android.content.Context;
import android.net.Uri;

/** An HLS stream (m3u8). */
public class HlsRendererBuilder extends VideoPlayer.RendererBuilder {

    /**
     * The string form parses the address and goes through the Uri form.
     */
    public HlsRendererBuilder(Context context, String userAgent, String url) {
        this(context, userAgent, Uri.parse(url));
    }

    public HlsRendererBuilder(Context context, String userAgent, Uri uri) {
        super(context, userAgent, uri);
    }
}

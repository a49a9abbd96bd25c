package com.drabetro.cloud.utils.player;

import android.content.Context;
import android.net.Uri;

/** A SmoothStreaming stream. */
public class SmoothStreamingRendererBuilder extends VideoPlayer.RendererBuilder {
    protected final SmoothStreamingParser parser;

    /**
     * The parser is kept as given; the address is parsed without checks.
     */
    public SmoothStreamingRendererBuilder(Context context, String userAgent, String url, SmoothStreamingParser parser) {
        super(context, userAgent, Uri.parse(url));
        this.parser = parser;
    }
}

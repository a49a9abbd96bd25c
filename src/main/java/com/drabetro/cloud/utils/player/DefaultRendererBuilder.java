package com.drabetro.cloud.utils.player;

import android.content.Context;
import android.net.Uri;

/** A stream or file of a kind not told. */
public class DefaultRendererBuilder extends VideoPlayer.RendererBuilder {

    /**
     * The address is parsed without checks; a bad one is not caught here.
     */
    public DefaultRendererBuilder(Context context, String userAgent, String url) {
        super(context, userAgent, Uri.parse(url));
    }
}

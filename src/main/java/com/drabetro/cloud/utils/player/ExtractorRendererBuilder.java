package com.drabetro.cloud.utils.player;

import android.content.Context;
import android.net.Uri;

/** A plain media file (mp4, mp3, ...). */
public class ExtractorRendererBuilder extends VideoPlayer.RendererBuilder {

    /**
     * Takes an already parsed Uri, unlike the builders that take a string.
     */
    public ExtractorRendererBuilder(Context context, String userAgent, Uri uri) {
        super(context, userAgent, uri);
    }
}

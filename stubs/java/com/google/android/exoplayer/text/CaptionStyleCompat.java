// Stand-in for ExoPlayer 1 (com.google.android.exoplayer; no registry serves the 1.x line): only the members the
// cloud generation calls.
package com.google.android.exoplayer.text;

import android.view.accessibility.CaptioningManager;

/** The look of subtitles. */
public class CaptionStyleCompat {
    public static final CaptionStyleCompat DEFAULT = new CaptionStyleCompat();

    /** The style the user chose in the system's caption settings. */
    public static CaptionStyleCompat createFromCaptionStyle(CaptioningManager.CaptionStyle captionStyle) {
        // The user's chosen style is ignored here, unlike ExoPlayer, which copies it.
        return new CaptionStyleCompat();
    }
}

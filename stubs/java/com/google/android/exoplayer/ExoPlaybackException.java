// Stand-in for ExoPlayer 1 (com.google.android.exoplayer; no registry serves the 1.x line): only the members the
// cloud generation calls.
package com.google.android.exoplayer;

/** A failure of playback; the cause says what failed. */
public class ExoPlaybackException extends Exception {
    public ExoPlaybackException(String message) {
        super(message);
    }

    public ExoPlaybackException(Throwable cause) {
        super(cause);
    }
}

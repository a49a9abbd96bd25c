// Stand-in for ExoPlayer 1 (com.google.android.exoplayer; no registry serves the 1.x line): only the members the
// cloud generation calls.
package com.google.android.exoplayer;

public class MediaCodecTrackRenderer {

    /** No decoder could be set up for the stream. */
    public static class DecoderInitializationException extends Exception {
        /** The decoder that failed to start, or null when none was found. */
        public final String decoderName;
        public final boolean secureDecoderRequired;
        public final String mimeType;

        public DecoderInitializationException(String mimeType, boolean secureDecoderRequired, String decoderName,
                Throwable cause) {
            super("Decoder init failed: " + decoderName + ", " + mimeType, cause);
            this.mimeType = mimeType;
            this.secureDecoderRequired = secureDecoderRequired;
            this.decoderName = decoderName;
        }
    }
}

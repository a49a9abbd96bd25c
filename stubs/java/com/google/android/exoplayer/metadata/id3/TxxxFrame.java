// Stand-in for ExoPlayer 1 (com.google.android.exoplayer; no registry serves the 1.x line): only the members the
// cloud generation calls.
package com.google.android.exoplayer.metadata.id3;

/** A user-defined text frame. */
public final class TxxxFrame extends Id3Frame {
    public final String description;
    public final String value;

    public TxxxFrame(String description, String value) {
        super("TXXX");
        this.description = description;
        this.value = value;
    }
}

// Stand-in for ExoPlayer 1 (com.google.android.exoplayer; no registry serves the 1.x line): only the members the
// cloud generation calls.
package com.google.android.exoplayer.metadata.id3;

/** A frame of ID3 metadata in a stream. */
public abstract class Id3Frame {
    /** The frame's four-letter id. */
    public final String id;

    public Id3Frame(String id) {
        this.id = id;
    }
}

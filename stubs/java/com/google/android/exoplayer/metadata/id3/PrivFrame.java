// Stand-in for ExoPlayer 1 (com.google.android.exoplayer; no registry serves the 1.x line): only the members the
// cloud generation calls.
package com.google.android.exoplayer.metadata.id3;

/** A private frame: its owner and data. */
public final class PrivFrame extends Id3Frame {
    public final String owner;
    public final byte[] privateData;

    public PrivFrame(String owner, byte[] privateData) {
        super("PRIV");
        this.owner = owner;
        this.privateData = privateData;
    }
}

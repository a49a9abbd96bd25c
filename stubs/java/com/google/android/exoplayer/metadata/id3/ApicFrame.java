// Stand-in for ExoPlayer 1 (com.google.android.exoplayer; no registry serves the 1.x line): only the members the
// cloud generation calls.
package com.google.android.exoplayer.metadata.id3;

/** An attached picture. */
public final class ApicFrame extends Id3Frame {
    public final String mimeType;
    public final String description;
    public final int pictureType;
    public final byte[] pictureData;

    public ApicFrame(String mimeType, String description, int pictureType, byte[] pictureData) {
        super("APIC");
        this.mimeType = mimeType;
        this.description = description;
        this.pictureType = pictureType;
        this.pictureData = pictureData;
    }
}

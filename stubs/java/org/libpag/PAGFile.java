// Stand-in for libpag's org.libpag.PAGFile (com.tencent.tav:libpag): the real one decodes the file in
// its native library, which does not load on the JVM. This one reads the asset's bytes and keeps a
// duration for PAGView to animate over.
package org.libpag;

import android.content.res.AssetManager;

import java.io.IOException;
import java.io.InputStream;

public class PAGFile {
    /** One second, in microseconds like libpag, used while no duration is set. */
    static final long DEFAULT_DURATION = 1_000_000L;

    private final String path;
    private final byte[] data;
    private long duration = DEFAULT_DURATION;

    private PAGFile(String path, byte[] data) {
        this.path = path;
        this.data = data;
    }

    /** Returns null when the asset can't be read, as libpag does. */
    public static PAGFile Load(AssetManager manager, String path) {
        if (manager == null || path == null) {
            return null;
        }
        try (InputStream in = manager.open(path)) {
            // Nothing is decoded: the duration is one second, where libpag reads the file's own.
            return new PAGFile(path, in.readAllBytes());
        } catch (IOException e) {
            return null;
        }
    }

    public String path() {
        return path;
    }

    public int size() {
        return data.length;
    }

    /** The duration in microseconds. */
    public long duration() {
        return duration;
    }

    /** A duration of zero or less resets it to the default. */
    public void setDuration(long duration) {
        this.duration = duration > 0 ? duration : DEFAULT_DURATION;
    }
}

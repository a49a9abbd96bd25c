/*
 * Stand-in for the casting SDK's response disk cache (its shaded Volley toolbox; not served): the
 * cache folder and the size of each file in it, which androidx.activity.PostedTask kind 12 reads in on a
 * background thread.
 */
package com.lanvenex.tencent.volley.toolbox;

import java.io.File;
import java.util.LinkedHashMap;

public final class DiskBasedCache {
    /** Each cached file's size by its name. */
    public final LinkedHashMap<String, Long> entries = new LinkedHashMap<>();
    /** The total size of the cached files. */
    public long totalSize;
    /** The cache folder. */
    public final File rootDirectory;
    /** Set once the folder was read in. */
    public boolean initialized;

    public DiskBasedCache(File dir) {
        this.rootDirectory = dir;
    }
}

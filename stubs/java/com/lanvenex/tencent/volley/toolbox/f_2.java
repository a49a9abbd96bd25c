/*
 * Stand-in for the casting SDK's response disk cache (its shaded Volley toolbox; not served), under
 * the R8 name the tree gives it: the cache folder and the size of each file in it, which
 * androidx.activity.PostedTask kind 12 reads in on a background thread.
 */
package com.lanvenex.tencent.volley.toolbox;

import java.io.File;
import java.util.LinkedHashMap;

public final class f_2 {
    /** Each cached file's size by its name. */
    public final LinkedHashMap<String, Long> a = new LinkedHashMap<>();
    /** The total size of the cached files. */
    public long b;
    /** The cache folder. */
    public final File c;
    /** Set once the folder was read in. */
    public boolean e;

    public f_2(File dir) {
        this.c = dir;
    }
}

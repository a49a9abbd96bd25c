/*
 * Hands each file-name check to a static helper and returns its answer unchanged.
 */
package app.util;

import com.tencent.qapmsdk.h2_2;

import java.io.File;
import java.io.FilenameFilter;

public final class DelegatingFilenameFilter
        implements FilenameFilter {
    @Override
    public final boolean accept(File f, String n) {
        return h2_2.a_2.a(f, n);
    }
}

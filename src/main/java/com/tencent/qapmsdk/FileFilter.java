/*
 * Decides per file whether it is accepted, returning true to keep it.
 */
package com.tencent.qapmsdk;

import java.io.File;

public interface FileFilter {
    boolean accept(File file);
}

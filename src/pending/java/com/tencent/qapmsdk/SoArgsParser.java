/*
 * Checks that a path names an existing shared-object file; parse returns a parser holding that
 * file, or null when the check fails.
 */
package com.tencent.qapmsdk;

import android.text.TextUtils;

import com.tencent.qapmsdk.common.logger.Logger;

import java.io.File;
import java.io.IOException;

public class SoArgsParser {

    public File soFile;
    public long parsedAt = 0L;

    public static SoArgsParser parse(String soFilePath) {
        SoArgsParser parser = new SoArgsParser();
        return parser.validate(soFilePath) ? parser : null;
    }

    /**
     * An empty path or a missing file returns false. soFile is set only when SoFileChecker accepts
     * the canonical path, and an IOException is logged and leaves the result false.
     */
    public final boolean validate(String path) {
        if (TextUtils.isEmpty(path)) {
            return false;
        }

        File file = new File(path);
        if (!file.exists()) {
            return false;
        }

        try {
            if(SoFileChecker.isSoFile(file.getCanonicalPath())) {
                soFile = file;
            }
        } catch (IOException ex) {
            Logger.INSTANCE.e("QAPM_symtabtool_SoArgsParser", "find so file may be error ", ex.getMessage());
        }

        return isValid();
    }

    public File getSoFile() {
        return soFile;
    }

    public final boolean isValid() {
        return soFile != null;
    }
}

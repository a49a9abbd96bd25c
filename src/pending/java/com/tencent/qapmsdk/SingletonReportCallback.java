/*
 * Upload listener for a singleton file: the file is deleted after success and marked failed
 * through ReportFileHelper after failure.
 */
package com.tencent.qapmsdk;

import java.io.File;

public final class SingletonReportCallback implements NetworkCallbacks.Listener {
    public final File file;

    public SingletonReportCallback(File file) {
        this.file = file;
    }

    @Override
    public void onFailure(int i, String str, int i2) {
        ReportFileHelper.markFailed(this.file);
    }

    @Override
    public void onSuccess(int i, int i2) {
        this.file.delete();
    }
}

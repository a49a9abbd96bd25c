/*
 * Upload listener for a metric file: success deletes the file, and failure hands it to
 * ReportFileHelper to be marked as failed.
 */
package com.tencent.qapmsdk;

import java.io.File;

public final class MetricReportCallback implements NetworkCallbacks.Listener {
    public final File file;

    public MetricReportCallback(File file) {
        this.file = file;
    }

    @Override
    public void onFailure(int i, String str, int i2) {
        ReportFileHelper.markFailed(file);
    }

    @Override
    public void onSuccess(int i, int i2) {
        file.delete();
    }
}

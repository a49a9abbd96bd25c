/*
 * Lazily created singleton for fetching log files and uploading logs by time range, with a
 * listener interface for upload start, progress, failure by error id, and success; getLogFiles
 * returns null for any range.
 */
package com.tencent.qqlive.svpplayer;

import java.io.File;
import java.util.List;

public class SVPLoggerManager {

    private static SVPLoggerManager mSVPLoggerManager;
    public static SVPLoggerManager Instance() {
        if (null == mSVPLoggerManager) {
            mSVPLoggerManager = new SVPLoggerManager();
        }
        return mSVPLoggerManager;
    }

    public List<File> getLogFiles(Long startTime, Long endTime) {
        return null;
    }

    public void uploadLog(String reason, Long startTime, Long endTime, SVPUploadLogListener listener) {

    }

    public interface SVPUploadLogListener {
        void uploadStart();
        void uploadProcess(int uploadSize);
        void uploadFailed(int errorId);
        void uploadSuccess();
    }
}

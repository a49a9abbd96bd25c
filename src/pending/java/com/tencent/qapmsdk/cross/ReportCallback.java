/*
 * Adapts upload results to the crash meta's IReportCallbackListener, identifying the report by the
 * meta's uuid; success codes are dropped, and on failure only the first code and the message are
 * passed on.
 */
package com.tencent.qapmsdk.cross;

import com.tencent.qapmsdk.NetworkCallbacks;
import com.tencent.qapmsdk.base.cross.listener.IReportCallbackListener;

import org.jetbrains.annotations.NotNull;

public final class ReportCallback implements NetworkCallbacks.Listener {

    @NotNull
    private final CrossExceptionMeta meta;

    public ReportCallback(CrossExceptionMeta crossExceptionMeta) {
        meta = crossExceptionMeta;
    }

    @Override
    public void onSuccess(int i, int i1) {
        // The listener is read again at callback time, so clearing it on the meta after upload
        // suppresses the notification.
        IReportCallbackListener listener = meta.getListener();
        if (listener != null) {
            listener.onSuccess(meta.getUuid());
        }
    }

    @Override
    public void onFailure(int i, String s, int i1) {
        IReportCallbackListener listener = meta.getListener();
        if (listener != null) {
            listener.onFailure(meta.getUuid(), i, s);
        }
    }
}

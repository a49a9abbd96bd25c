/*
 * Packages one player error so it can be reported later. When run, it builds an ErrorInfo from
 * what, model, position, detailInfo and info, attaches the full error code and detailed message,
 * and passes it to ErrorHandler.handleError.
 */
package app.player.error;

import com.tencent.qqlive.modules.vb.playerplugin.impl.event.error.ErrorInfo;

/** 构造ErrorInfo并交给ErrorHandler处理 */
public final class ErrorDispatchTask implements Runnable {
    public final ErrorHandler handler;
    public final int what;
    public final int model;
    public final int position;
    public final String detailInfo;
    public final Object info;
    public final String fullErrorCode;
    public final String detailErrorMessage;

    public ErrorDispatchTask(ErrorHandler handler, int what, int model, int position, 
            String detailInfo, Object info, String fullErrorCode, String detailErrorMessage) {
        this.handler = handler;
        this.what = what;
        this.model = model;
        this.position = position;
        this.detailInfo = detailInfo;
        this.info = info;
        this.fullErrorCode = fullErrorCode;
        this.detailErrorMessage = detailErrorMessage;
    }

    @Override
    public final void run() {
        // All fields are final and read only here, so the reported values are exactly those given
        // to the constructor.
        ErrorInfo errorInfo = new ErrorInfo(what, model, position, detailInfo, info);
        errorInfo.setFullErrorCode(fullErrorCode);
        errorInfo.setDetailErrorMessage(detailErrorMessage);
        handler.handleError(errorInfo);
    }
}

/*
 * Catch-all handler that accepts every error. It looks up the tip text by the error's model and
 * what code, splits it into a title and a reason, and builds the standard tip with a retry button.
 */
package com.tencent.qqlive.plugin.playererror.errorhandler;

import com.tencent.qqlive.modules.vb.playerplugin.impl.event.error.ErrorInfo;
import com.tencent.qqlive.plugin.playererror.ErrorManager;
import com.tencent.qqlive.plugin.tipsmanager.statetip.QMTErrorTipInfo;

public class CommonErrorHandler extends AbstractErrorHandler {


    @Override
    public QMTErrorTipInfo createErrorTipInfo(ErrorInfo errorInfo) {

        String errorTip = ErrorManager.getPlayerErrorTip(errorInfo.getModel(), errorInfo.getWhat());

        String[] titleAndReason = getErrorTitleAndReason(errorTip);
        String title = titleAndReason[0];
        String reason = titleAndReason[1];

        return createErrorTipForReportError(errorInfo, title, reason);
    }

    @Override
    public boolean needHandle(ErrorInfo errorInfo) {
        // Accepts any ErrorInfo, including errors another handler would also accept.
        return true;
    }
}

/*
 * Builds error-tip descriptions for the player error plugin. Subclasses say through needHandle
 * whether an error is theirs, and produce a QMTErrorTipInfo with a title, a reason and a retry
 * button. Both builders split one tip string with getErrorTitleAndReason and attach
 * getRetryButtonClickedListener, whose click hides the tip and then asks for a reopen through the
 * plugin. init must run before any method that reads mErrorPlugin or the default handler, because
 * both fields start out null. A subclass that does not override createErrorTipInfo forwards that
 * call to the default handler.
 */
package com.tencent.qqlive.plugin.playererror.errorhandler;

import android.view.View;

import com.tencent.qqlive.modules.vb.playerplugin.impl.VMTVideoInfo;
import com.tencent.qqlive.modules.vb.playerplugin.impl.event.error.ErrorInfo;
import com.tencent.qqlive.plugin.common.event.play.QMTRequestReopenEvent;
import com.tencent.qqlive.plugin.playererror.QMTPlayerErrorPlugin;
import com.tencent.qqlive.plugin.playererror.R;
import com.tencent.qqlive.plugin.tipsmanager.event.RequestQMTHideErrorEvent;
import com.tencent.qqlive.plugin.tipsmanager.statetip.QMTErrorTipInfo;

import util.CollectionUtils;

public abstract class AbstractErrorHandler {

    /**
     * Fallback handler set by init; the base createErrorTipInfo forwards to it, so it must be set
     * before that call.
     */
    private AbstractErrorHandler mDefaultErrorHandler;

    protected QMTPlayerErrorPlugin mErrorPlugin;

    public abstract boolean needHandle(ErrorInfo errorInfo);


    /**
     * errorInfo is not read here; the button label always comes from the error_retry_btn string
     * resource.
     */
    public QMTErrorTipInfo createErrorTipForReportError(ErrorInfo errorInfo,
                                                        String errorTitle, String errorReason) {

        QMTErrorTipInfo info = new QMTErrorTipInfo()//
                .setTitle(new QMTErrorTipInfo.TextViewInfo(errorTitle))//
                .setReason(new QMTErrorTipInfo.TextViewInfo(errorReason))//
                .setRetryButton(new QMTErrorTipInfo.ButtonInfo(CollectionUtils.getString(R.string.error_retry_btn), getRetryButtonClickedListener()));

        return info;
    }

    public void handleRetryClick(View view) {
        // The hide request is sent before the reopen request, so the error tip is dismissed first.
        mErrorPlugin.sendEvent(new RequestQMTHideErrorEvent());
        mErrorPlugin.sendEvent(new QMTRequestReopenEvent());
    }

    /**
     * Unlike createErrorTipForReportError, the caller supplies the button label in clickAction,
     * and the title and reason are split from defaultTip.
     */
    public QMTErrorTipInfo showWifiStatusErrorTip(String defaultTip, String clickAction) {
        String[] titleAndReason = getErrorTitleAndReason(defaultTip);
        String errorTitle = titleAndReason[0];
        String errorReason = titleAndReason[1];

        QMTErrorTipInfo errorTipInfo = new QMTErrorTipInfo()//
                .setTitle(new QMTErrorTipInfo.TextViewInfo(errorTitle))//
                .setReason(new QMTErrorTipInfo.TextViewInfo(errorReason))//
                .setRetryButton(new QMTErrorTipInfo.ButtonInfo(clickAction, getRetryButtonClickedListener()));

        return errorTipInfo;
    }

    // 默认交给默认的错误处理器生成提示
    public QMTErrorTipInfo createErrorTipInfo(ErrorInfo errorInfo) {
        // Throws NullPointerException if init has not set a default handler.
        return mDefaultErrorHandler.createErrorTipInfo(errorInfo);
    }

    // 按括号拆分，例如 "标题(原因)" 拆成标题和带括号的原因
    public String[] getErrorTitleAndReason(String errorTip) {

        // A null tip is treated as empty, which gives an empty title and an empty reason.
        if (errorTip == null) {
            errorTip = "";
        }

        String errorTitle;
        String erroReason;

        int left = errorTip.indexOf('(');
        // left > 0, so a tip that begins with '(' stays whole as the title; for "Load
        // failed(network)", left is 11, the title is "Load failed" and the reason is "(network)".
        if (left > 0) {
            int right = errorTip.indexOf(')');

            // The reason keeps both brackets and ends at the first ')' in the string; any text
            // after it appears in neither part.
            erroReason = errorTip.substring(left, right + 1);
            errorTitle = errorTip.substring(0, left);

        } else {
            errorTitle = errorTip;
            erroReason = "";
        }

        String[] stringArray = new String[2];
        stringArray[0] = errorTitle;
        stringArray[1] = erroReason;
        return stringArray;
    }

    public View.OnClickListener getRetryButtonClickedListener() {
        // Each call returns a new listener that defers to handleRetryClick, so a subclass that
        // overrides handleRetryClick changes every retry button built here.
        return view -> handleRetryClick(view);
    }

    public VMTVideoInfo getVideoInfo() {
        // Reads mErrorPlugin, so init must have run.
        return mErrorPlugin.getPlayerInfo().getCurrentVideoInfo();
    }

    /**
     * Final, so subclasses cannot change how the plugin and the fallback handler are wired in.
     */
    public final void init(QMTPlayerErrorPlugin errorPlugin, AbstractErrorHandler defaultErrorHandler) {
        mDefaultErrorHandler = defaultErrorHandler;
        mErrorPlugin = errorPlugin;
    }
}

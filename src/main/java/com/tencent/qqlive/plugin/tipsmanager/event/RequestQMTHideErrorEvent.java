/*
 * Request to hide the error tip, carrying an optional custom tip and default error UI settings.
 * Both setters return the event so calls can be chained; either field stays null if its setter is
 * never called.
 */
package com.tencent.qqlive.plugin.tipsmanager.event;

import com.tencent.qqlive.plugin.tipsmanager.statetip.IQMTStateTip;
import com.tencent.qqlive.plugin.tipsmanager.statetip.QMTErrorTipInfo;

/**
 * 请求隐藏错误提示Tips
 */
public class RequestQMTHideErrorEvent extends QMTTipsManagerBaseIntentEvent {
    private IQMTStateTip mErrorTip; //错误提示ui
    private QMTErrorTipInfo mErrorTipInfo; //UI默认UI配置

    public QMTErrorTipInfo getErrorTipInfo() {
        return mErrorTipInfo;
    }

    public IQMTStateTip getTip() {
        return mErrorTip;
    }

    public RequestQMTHideErrorEvent setDefaultErrorUISetting(QMTErrorTipInfo errorTipInfo) {
        mErrorTipInfo = errorTipInfo;
        return this;
    }

    public RequestQMTHideErrorEvent setTip(IQMTStateTip errorTip) {
        mErrorTip = errorTip;
        return this;
    }
}

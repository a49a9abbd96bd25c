/*
 * Request to show the error tip, built with the error data carried by the originating event. A
 * custom tip view and default error UI settings can then be added through chained setters. The tip
 * and the settings stay null unless they are set, and setErrorInfo replaces the constructor's
 * value.
 */
package com.tencent.qqlive.plugin.tipsmanager.event;

import com.tencent.qqlive.plugin.tipsmanager.statetip.IQMTStateTip;
import com.tencent.qqlive.plugin.tipsmanager.statetip.QMTErrorTipInfo;

/**
 * 请求显示错误提示Tips
 */
public class RequestQMTShowErrorEvent extends QMTTipsManagerBaseIntentEvent {
    private IQMTStateTip mErrorTip; //错误提示ui
    private QMTErrorTipInfo mErrorTipInfo; //UI默认UI配置
    private Object mErrorInfo;  //消息携带的error data

    /**
     * 构造函数
     * @param errorInfo 错误消息事件携带的错误数据
     */
    public RequestQMTShowErrorEvent(Object errorInfo) {
        super();
        mErrorInfo = errorInfo;
    }

    public Object getErrorInfo() {
        return mErrorInfo;
    }

    public QMTErrorTipInfo getErrorTipInfo() {
        return mErrorTipInfo;
    }

    public IQMTStateTip getTip() {
        return mErrorTip;
    }

    /**
     * Returns this so calls chain, e.g. new
     * RequestQMTShowErrorEvent(err).setTip(tip).setDefaultErrorUISetting(info).
     */
    public RequestQMTShowErrorEvent setDefaultErrorUISetting(QMTErrorTipInfo errorTipInfo) {
        mErrorTipInfo = errorTipInfo;
        return this;
    }

    public RequestQMTShowErrorEvent setErrorInfo(Object errorInfo) {
        mErrorInfo = errorInfo;
        return this;
    }

    public RequestQMTShowErrorEvent setTip(IQMTStateTip errorTip) {
        mErrorTip = errorTip;
        return this;
    }
}

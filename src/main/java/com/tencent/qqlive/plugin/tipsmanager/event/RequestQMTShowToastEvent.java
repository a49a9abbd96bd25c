/*
 * Request to show one toast tip, fixed at construction.
 */
package com.tencent.qqlive.plugin.tipsmanager.event;

import com.tencent.qqlive.plugin.tipsmanager.toasttip.IQMTToastTip;
import com.tencent.qqlive.plugin.tipsmanager.toasttip.QMTPlayerTopToast;

/**
 * 请求显示Toast
 */
public class RequestQMTShowToastEvent extends QMTTipsManagerBaseIntentEvent {
    private final IQMTToastTip mToastTip;

    public RequestQMTShowToastEvent(IQMTToastTip toastTip) {
        mToastTip = toastTip;
    }

    public IQMTToastTip getToastTip() {
        return mToastTip;
    }

    /**
     * Separate overload for QMTPlayerTopToast; the assignment compiles only because
     * QMTPlayerTopToast is an IQMTToastTip.
     */
    public RequestQMTShowToastEvent(QMTPlayerTopToast toastTip) {
        mToastTip = toastTip;
    }
}

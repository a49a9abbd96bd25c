/*
 * A player state event reporting an error through an ErrorInfo, together with a quick-play flag
 * that is passed separately from the one inside ErrorInfo.
 */
package com.tencent.qqlive.modules.vb.playerplugin.impl.event.error;

import com.tencent.qqlive.modules.vb.playerplugin.impl.base.BasePlayerStateEvent;

public final class OnErrorEvent extends BasePlayerStateEvent {

    public OnErrorEvent(ErrorInfo errorInfo, boolean isQuickPlay) {
        this.errorInfo = errorInfo;
        this.isQuickPlay = isQuickPlay;
    }

    private final ErrorInfo errorInfo;
    private final boolean isQuickPlay;

    public final ErrorInfo getErrorInfo() {
        return this.errorInfo;
    }

    public final boolean isNotPay() {
        boolean notPay = true;
        // A null errorInfo gives false; otherwise the result is exactly what ErrorInfo.isNotPay
        // returns.
        if (this.errorInfo == null || !this.errorInfo.isNotPay()) {
            notPay = false;
        }

        return notPay;
    }

    public final boolean isQuickPlay() {
        return this.isQuickPlay;
    }
}

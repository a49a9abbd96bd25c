/*
 * A player intent event wrapping one ErrorInfo reference unchecked for null; setter calls on that
 * object stay visible through getErrorInfo.
 */
package com.tencent.qqlive.modules.vb.playerplugin.impl.event.error;

import com.tencent.qqlive.modules.vb.playerplugin.impl.base.BasePlayerIntentEvent;

public final class RequestErrorEvent extends BasePlayerIntentEvent {

    public RequestErrorEvent(ErrorInfo errorInfo) {
        this.errorInfo = errorInfo;
    }

    private final ErrorInfo errorInfo;


    public final ErrorInfo getErrorInfo() {
        return this.errorInfo;
    }
}

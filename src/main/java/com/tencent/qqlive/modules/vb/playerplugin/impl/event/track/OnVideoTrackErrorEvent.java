/*
 * Immutable state event reporting a video track error with the integer error code it was built
 * with; the code is passed through unchecked.
 */
package com.tencent.qqlive.modules.vb.playerplugin.impl.event.track;

import com.tencent.qqlive.modules.vb.playerplugin.impl.base.BasePlayerStateEvent;

/**
 * 播放器轨道错误事件
 */
public final class OnVideoTrackErrorEvent extends BasePlayerStateEvent {

    /**
     * 错误码
     */
    private final int errorCode;

    public OnVideoTrackErrorEvent(int errorCode) {
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}

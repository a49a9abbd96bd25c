package com.tencent.qqlive.modules.vb.playerplugin.impl.event.core.state;

import com.tencent.qqlive.modules.vb.playerplugin.impl.base.BaseTimeStampStateEvent;

/***
 * @Description 第一帧画面渲染
 */
public final class OnFirstFrameReadyEvent extends BaseTimeStampStateEvent {
    // Uses the base class's default time stamp
    public OnFirstFrameReadyEvent() {
        // No time stamp is passed, so the base class chooses it.
        super();
    }
}

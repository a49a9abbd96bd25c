/*
 * Time-stamped state event sent when the player core starts playing, with the time stamp supplied
 * by the caller.
 */
package com.tencent.qqlive.modules.vb.playerplugin.impl.event.core.state;

import com.tencent.qqlive.modules.vb.playerplugin.impl.base.BaseTimeStampStateEvent;

/***
 * @Description 播放器内核开始播放时的状态通知
 */
public final class OnPlayEvent extends BaseTimeStampStateEvent {
    public OnPlayEvent(long timeStamp) {
        super(timeStamp);
    }
}

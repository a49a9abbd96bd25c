/*
 * Time-stamped state event marking one completed pass of single-video loop playback.
 */
package com.tencent.qqlive.modules.vb.playerplugin.impl.event.core.state;

import com.tencent.qqlive.modules.vb.playerplugin.impl.base.BaseTimeStampStateEvent;

/***
 * @Description 单视频循环播放完成事件
 */
public final class OnLoopPlayCompletionEvent extends BaseTimeStampStateEvent {
    public OnLoopPlayCompletionEvent() {
        // Stamps the event with the wall-clock time in milliseconds at construction.
        super(System.currentTimeMillis());
    }
}

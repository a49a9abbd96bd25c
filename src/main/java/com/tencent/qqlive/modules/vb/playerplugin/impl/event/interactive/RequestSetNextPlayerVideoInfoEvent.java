/*
 * Immutable intent event asking the player to take a vid as the next video to play, with a flag
 * for whether to start it at once.
 */
package com.tencent.qqlive.modules.vb.playerplugin.impl.event.interactive;

import com.tencent.qqlive.modules.vb.playerplugin.impl.base.BasePlayerIntentEvent;

/**
 * 播放器请求设置下一个播放视频信息事件
 */
public final class RequestSetNextPlayerVideoInfoEvent extends BasePlayerIntentEvent {

    /**
     * vid
     */
    private final String vid;

    /**
     * 是否立马开始播放
     */
    private final boolean isStartNow;

    /**
     * Both values are stored unchecked; a null vid is not rejected.
     */
    public RequestSetNextPlayerVideoInfoEvent(String vid, boolean isStartNow) {
        this.vid = vid;
        this.isStartNow = isStartNow;
    }

    public String getVid() {
        return vid;
    }

    public boolean isStartNow() {
        return isStartNow;
    }
}

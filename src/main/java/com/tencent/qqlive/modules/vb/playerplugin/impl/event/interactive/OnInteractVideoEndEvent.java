/*
 * Immutable state event carrying the vid of the interactive sub-video whose playback ended; the
 * vid is fixed at construction.
 */
package com.tencent.qqlive.modules.vb.playerplugin.impl.event.interactive;

import com.tencent.qqlive.modules.vb.playerplugin.impl.base.BasePlayerStateEvent;

/**
 * 播放器互动子视频播放结束事件
 */
public final class OnInteractVideoEndEvent extends BasePlayerStateEvent {

    /**
     * 子视频vid
     */
    private final String vid;

    /**
     * Stores the vid as given; a null vid is not rejected.
     */
    public OnInteractVideoEndEvent(String vid) {
        this.vid = vid;
    }

    public String getVid() {
        return vid;
    }
}

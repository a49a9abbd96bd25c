/*
 * Immutable intent event asking the player to select the track at an index, together with a render
 * view; both values are set once.
 */
package com.tencent.qqlive.modules.vb.playerplugin.impl.event.track;

import com.tencent.qqlive.modules.vb.playerplugin.impl.base.BasePlayerIntentEvent;
import com.tencent.qqlive.tvkplayer.api.render.ITVKVideoViewBase;

/**
 * 播放器选择轨道事件
 */
public final class RequestSelectTrackEvent extends BasePlayerIntentEvent {

    /**
     * 轨道索引
     */
    private final int trackIndex;

    /**
     * view渲染视图
     */
    private final ITVKVideoViewBase videoViewBase;

    /**
     * Neither argument is checked; a null view is stored as is.
     */
    public RequestSelectTrackEvent(int trackIndex, ITVKVideoViewBase videoViewBase) {
        this.trackIndex = trackIndex;
        this.videoViewBase = videoViewBase;
    }

    public int getTrackIndex() {
        return trackIndex;
    }

    public ITVKVideoViewBase getVideoViewBase() {
        return videoViewBase;
    }
}

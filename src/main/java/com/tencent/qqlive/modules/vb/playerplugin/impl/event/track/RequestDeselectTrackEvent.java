/*
 * Immutable intent event asking the player to deselect the track at a given index; the index is
 * stored unchecked, so negative values pass through.
 */
package com.tencent.qqlive.modules.vb.playerplugin.impl.event.track;

import com.tencent.qqlive.modules.vb.playerplugin.impl.base.BasePlayerIntentEvent;

/**
 * 取消选择轨道事件
 */
public final class RequestDeselectTrackEvent extends BasePlayerIntentEvent {

    /**
     * 轨道索引
     */
    private final int trackIndex;

    public RequestDeselectTrackEvent(int trackIndex) {

        this.trackIndex = trackIndex;
    }

    public int getTrackIndex() {
        return trackIndex;
    }
}

/*
 * Time-stamped state event delivering a TVKNetVideoInfo to listeners together with an isQuickPlay
 * flag; both are set once in the constructor and read through getters.
 */
package com.tencent.qqlive.modules.vb.playerplugin.impl.event.core.state;

import com.tencent.qqlive.modules.vb.playerplugin.impl.base.BaseTimeStampStateEvent;
import com.tencent.qqlive.tvkplayer.api.vinfo.TVKNetVideoInfo;

/***
 * @Description tvkNetVideoInfo信息回调
 */
public final class OnNetVideoInfoEvent extends BaseTimeStampStateEvent {
    private final TVKNetVideoInfo netVideoInfo;
    private final boolean isQuickPlay;

    /**
     * The time stamp comes from the caller and is passed straight to the base class, unlike events
     * that stamp themselves.
     */
    public OnNetVideoInfoEvent(long timeStamp, TVKNetVideoInfo netVideoInfo, boolean isQuickPlay) {
        super(timeStamp);
        this.netVideoInfo = netVideoInfo;
        this.isQuickPlay = isQuickPlay;
    }

    public final TVKNetVideoInfo getTVKNetVideoInfo() {
        return netVideoInfo;
    }

    public final boolean isQuickPlay() {
        return isQuickPlay;
    }
}

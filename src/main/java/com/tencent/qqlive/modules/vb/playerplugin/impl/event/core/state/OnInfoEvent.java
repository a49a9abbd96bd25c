/*
 * Time-stamped state event relaying an info callback from the player core to the business layer as
 * a what code plus an untyped extra payload.
 */
package com.tencent.qqlive.modules.vb.playerplugin.impl.event.core.state;

import com.tencent.qqlive.modules.vb.playerplugin.impl.base.BaseTimeStampStateEvent;

/***
 * @Description 播放器内核回调给业务的回调事件，用于向业务派发事件
 */
public final class OnInfoEvent extends BaseTimeStampStateEvent {
    private final int what;
    /**
     * Typed as Object, so a reader must cast it according to what.
     */
    private final Object extra;

    public OnInfoEvent(int what, Object extra, long timeStamp) {
        super(timeStamp);
        this.what = what;
        this.extra = extra;
    }

    public final Object getExtra() {
        return extra;
    }

    public final int getWhat() {
        return what;
    }
}

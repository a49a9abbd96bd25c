/*
 * Wraps the speed a user tapped into an intent event whose receiver is QMTSpeedPlayPlugin; the
 * speed cannot change after construction.
 */
package com.tencent.qqlive.plugin.playrate.event;

import com.tencent.qqlive.modules.vb.vmtplayer.export.event.IVMTIntentEvent;
import com.tencent.qqlive.modules.vb.vmtplayer.impl.plugin.VMTBasePlugin;
import com.tencent.qqlive.plugin.playrate.QMTSpeedPlayPlugin;

/**
 * 用户点击切换倍速事件
 */
public class RequestSpeedChangeByItemClickEvent implements IVMTIntentEvent {

    private final float mSpeed;

    public RequestSpeedChangeByItemClickEvent(float speed) {
        mSpeed = speed;
    }

    @Override
    public Class<? extends VMTBasePlugin> getReceiver() {
        return QMTSpeedPlayPlugin.class;
    }

    public float getSpeed() {
        return mSpeed;
    }
}

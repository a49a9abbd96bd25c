/*
 * Intent event whose receiver is QMTSpeedPlayPlugin, asking for a switch to the given speed.
 * Unlike the click event, it also carries a mutable change-type code. That code stays 0 unless
 * setSpeedChangeType is called before the event is handed on.
 */
package com.tencent.qqlive.plugin.playrate.event;

import com.tencent.qqlive.modules.vb.vmtplayer.export.event.IVMTIntentEvent;
import com.tencent.qqlive.modules.vb.vmtplayer.impl.plugin.VMTBasePlugin;
import com.tencent.qqlive.plugin.playrate.QMTSpeedPlayPlugin;

/**
 * 请求切换倍速事件
 */
public class RequestSpeedPlayChangeEvent implements IVMTIntentEvent {

    private final float mSpeed;

    // 倍速事件变化类型
    private int mSpeedChangeType = 0;

    public RequestSpeedPlayChangeEvent(float speed) {
        mSpeed = speed;
    }

    @Override
    public Class<? extends VMTBasePlugin> getReceiver() {
        return QMTSpeedPlayPlugin.class;
    }

    public float getSpeed() {
        return mSpeed;
    }

    public int getSpeedChangeType() {
        return mSpeedChangeType;
    }

    public void setSpeedChangeType(int changeType) {
        mSpeedChangeType = changeType;
    }
}

/*
 * Carries a playback speed as a state event whose sender is QMTSpeedPlayPlugin, plus a change-type
 * code that stays 0 unless set. The speed is fixed at construction.
 */
package com.tencent.qqlive.plugin.playrate.event;

import com.tencent.qqlive.modules.vb.vmtplayer.export.event.IVMTStateEvent;
import com.tencent.qqlive.modules.vb.vmtplayer.impl.plugin.VMTBasePlugin;
import com.tencent.qqlive.plugin.playrate.QMTSpeedPlayPlugin;

/**
 * 倍速播放设置后的回调事件
 */
public class OnQMTSpeedPlayChangeEvent implements IVMTStateEvent {

    // 倍速事件变化类型
    private int mSpeedChangeType = 0;

    private float mSpeed;

    public OnQMTSpeedPlayChangeEvent(float speed) {
        mSpeed = speed;
    }

    public int getChangeType() {
        return mSpeedChangeType;
    }

    @Override
    public Class<? extends VMTBasePlugin> getSender() {
        return QMTSpeedPlayPlugin.class;
    }

    public float getSpeed() {
        return mSpeed;
    }

    /**
     * Returns this so the type can be set in the same expression that constructs the event, for
     * example new OnQMTSpeedPlayChangeEvent(1.5f).setChangeType(type).
     */
    public OnQMTSpeedPlayChangeEvent setChangeType(int changeType) {
        mSpeedChangeType = changeType;
        return this;
    }
}

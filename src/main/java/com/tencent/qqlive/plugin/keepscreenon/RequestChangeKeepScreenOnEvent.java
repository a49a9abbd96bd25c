/*
 * Carries two boolean choices, fixed in the constructor and read through getters, so the receiving
 * plugin can tell whether screen-on is handled automatically and whether it should be turned on.
 */
package com.tencent.qqlive.plugin.keepscreenon;

import com.tencent.qqlive.modules.vb.vmtplayer.export.event.IVMTIntentEvent;
import com.tencent.qqlive.modules.vb.vmtplayer.impl.plugin.VMTBasePlugin;

/**
 * 请求改变屏幕常亮状态的事件，由 QMTKeepScreenOnPlugin 接收
 */

public class RequestChangeKeepScreenOnEvent implements IVMTIntentEvent {
    /**
     * Both fields are final, so an event never changes after creation; a different request needs a
     * new event.
     */
    private final boolean mIsAutoKeepScreenOn;
    private final boolean mIsOpenKeepScreenOn;

    public RequestChangeKeepScreenOnEvent(boolean isAutoKeepScreenOn, boolean isOpenKeepScreenOn) {
        mIsAutoKeepScreenOn = isAutoKeepScreenOn;
        mIsOpenKeepScreenOn = isOpenKeepScreenOn;
    }

    @Override
    public Class<? extends VMTBasePlugin<?, ?, ?>> getReceiver() {
        return QMTKeepScreenOnPlugin.class;
    }

    public boolean isAutoKeepScreenOn() {
        return mIsAutoKeepScreenOn;
    }

    public boolean isOpenKeepScreenOn() {
        return mIsOpenKeepScreenOn;
    }
}

/*
 * Intent event routed to QMTScreenModePlugin that asks for forced full screen. It carries a single
 * flag, which the no-argument constructor sets to true.
 */
package com.tencent.qqlive.plugin.screenmanager.event;

import com.tencent.qqlive.modules.vb.vmtplayer.export.event.IVMTIntentEvent;
import com.tencent.qqlive.modules.vb.vmtplayer.impl.plugin.VMTBasePlugin;
import com.tencent.qqlive.plugin.screenmanager.QMTScreenModePlugin;

/**
 * 请求强制进入全屏
 */
public class RequestForceFullScreenEvent implements IVMTIntentEvent {
    private final boolean mIsForceFullScreen;

    /**
     * Delegates to the flag constructor with true, so callers that pass nothing request forcing.
     */
    public RequestForceFullScreenEvent() {
        this(true);
    }

    public RequestForceFullScreenEvent(boolean isForceFullScreen) {
        mIsForceFullScreen = isForceFullScreen;
    }

    @Override
    public Class<? extends VMTBasePlugin<?, ?, ?>> getReceiver() {
        return QMTScreenModePlugin.class;
    }

    public boolean isForceFullScreen() {
        return mIsForceFullScreen;
    }
}

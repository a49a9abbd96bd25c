/*
 * Intent event with no payload, routed to QMTScreenModePlugin to ask it to enter full screen.
 */
package com.tencent.qqlive.plugin.screenmanager.event;

import com.tencent.qqlive.modules.vb.vmtplayer.export.event.IVMTIntentEvent;
import com.tencent.qqlive.modules.vb.vmtplayer.impl.plugin.VMTBasePlugin;
import com.tencent.qqlive.plugin.screenmanager.QMTScreenModePlugin;

/**
 * 请求全屏事件
 */

public class RequestFullScreenEvent implements IVMTIntentEvent {

    @Override
    public Class<? extends VMTBasePlugin> getReceiver() {
        return QMTScreenModePlugin.class;
    }
}

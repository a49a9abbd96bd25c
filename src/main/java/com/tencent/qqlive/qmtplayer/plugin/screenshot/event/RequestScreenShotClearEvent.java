/*
 * An intent event that holds no data, so its arrival is the whole message; it always names
 * QMTScreenShotPlugin as the receiver.
 */
package com.tencent.qqlive.qmtplayer.plugin.screenshot.event;

import com.tencent.qqlive.modules.vb.vmtplayer.export.event.IVMTIntentEvent;
import com.tencent.qqlive.modules.vb.vmtplayer.impl.plugin.VMTBasePlugin;
import com.tencent.qqlive.qmtplayer.plugin.screenshot.QMTScreenShotPlugin;

/**
 *
 * 请求清除截图中的事件
 *
 */
public class RequestScreenShotClearEvent implements IVMTIntentEvent {
    @Override
    public Class<? extends VMTBasePlugin> getReceiver() {
        return QMTScreenShotPlugin.class;
    }
}

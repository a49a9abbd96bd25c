/*
 * Intent event with no payload whose getReceiver names QMTSpeedPlayPlugin, so the event goes to
 * that plugin class.
 */
package com.tencent.qqlive.modules.vb.qmtpluginkit.impl.plugin.videospeedplugin.event;

import com.tencent.qqlive.modules.vb.vmtplayer.export.event.IVMTIntentEvent;
import com.tencent.qqlive.modules.vb.vmtplayer.impl.plugin.VMTBasePlugin;
import com.tencent.qqlive.plugin.playrate.QMTSpeedPlayPlugin;

public class RequestShowVideoSpeedEvent implements IVMTIntentEvent {
    @Override
    public Class<? extends VMTBasePlugin> getReceiver() {
        return QMTSpeedPlayPlugin.class;
    }
}

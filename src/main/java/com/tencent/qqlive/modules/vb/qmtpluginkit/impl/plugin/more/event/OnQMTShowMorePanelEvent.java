/*
 * State event whose sender is declared as QMTMorePlugin. QMTMorePanelPluginReceiver subscribes to
 * it and opens the "more" panel in response.
 */
package com.tencent.qqlive.modules.vb.qmtpluginkit.impl.plugin.more.event;

import com.tencent.qqlive.modules.vb.qmtpluginkit.impl.plugin.more.QMTMorePlugin;
import com.tencent.qqlive.modules.vb.vmtplayer.export.event.IVMTStateEvent;
import com.tencent.qqlive.modules.vb.vmtplayer.impl.plugin.VMTBasePlugin;

public class OnQMTShowMorePanelEvent implements IVMTStateEvent {
    @Override
    public Class<? extends VMTBasePlugin> getSender() {
        return QMTMorePlugin.class;
    }
}

/*
 * State event that names the rest mode plugin as its sender and carries no data, so receivers
 * learn only that the mode changed.
 */
package com.tencent.qqlive.modules.vb.qmtpluginkit.impl.plugin.rest.restmode.event;

import com.tencent.qqlive.modules.vb.qmtpluginkit.impl.plugin.rest.restmode.QMTRestModePlugin;
import com.tencent.qqlive.modules.vb.vmtplayer.export.event.IVMTStateEvent;
import com.tencent.qqlive.modules.vb.vmtplayer.impl.plugin.VMTBasePlugin;

public class OnRestModeChangedEvent implements IVMTStateEvent {
    @Override
    public Class<? extends VMTBasePlugin> getSender() {
        return QMTRestModePlugin.class;
    }
}

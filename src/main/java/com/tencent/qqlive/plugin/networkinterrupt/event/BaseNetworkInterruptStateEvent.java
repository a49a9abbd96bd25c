/*
 * Marks the network-interrupt state events as broadcast by NetworkInterruptPlugin. Each subclass
 * inherits getSender, so listeners can tell which plugin posted the event.
 */
package com.tencent.qqlive.plugin.networkinterrupt.event;

import com.tencent.qqlive.modules.vb.vmtplayer.export.event.IVMTStateEvent;
import com.tencent.qqlive.modules.vb.vmtplayer.impl.plugin.VMTBasePlugin;
import com.tencent.qqlive.plugin.networkinterrupt.NetworkInterruptPlugin;

public abstract class BaseNetworkInterruptStateEvent implements IVMTStateEvent {

    // 事件发送者所属插件的Class
    @Override
    public Class<? extends VMTBasePlugin<?, ?, ?>> getSender() {
        return NetworkInterruptPlugin.class;
    }
}

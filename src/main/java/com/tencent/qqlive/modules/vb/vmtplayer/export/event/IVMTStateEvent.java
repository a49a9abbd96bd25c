/*
 * State events name the plugin class that sent them.
 */
package com.tencent.qqlive.modules.vb.vmtplayer.export.event;

import com.tencent.qqlive.modules.vb.vmtplayer.impl.plugin.VMTBasePlugin;

public interface IVMTStateEvent {
    Class<? extends VMTBasePlugin> getSender();
}

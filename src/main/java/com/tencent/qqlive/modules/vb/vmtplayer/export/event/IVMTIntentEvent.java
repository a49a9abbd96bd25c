/*
 * Intent events name the plugin class meant to receive them.
 */
package com.tencent.qqlive.modules.vb.vmtplayer.export.event;

import com.tencent.qqlive.modules.vb.vmtplayer.impl.plugin.VMTBasePlugin;

public interface IVMTIntentEvent {
    Class<? extends VMTBasePlugin> getReceiver();

}

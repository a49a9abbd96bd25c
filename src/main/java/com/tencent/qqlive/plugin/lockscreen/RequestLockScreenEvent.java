/*
 * Intent event with no payload whose getReceiver names QMTLockScreenPlugin as the plugin it is
 * addressed to.
 */
package com.tencent.qqlive.plugin.lockscreen;

import com.tencent.qqlive.modules.vb.vmtplayer.export.event.IVMTIntentEvent;
import com.tencent.qqlive.modules.vb.vmtplayer.impl.plugin.VMTBasePlugin;

public class RequestLockScreenEvent implements IVMTIntentEvent {

    @Override
    public Class<? extends VMTBasePlugin> getReceiver() {
        return QMTLockScreenPlugin.class;
    }
}

/*
 * Intent event with no payload that implements IVMTIntentEvent directly rather than extending
 * BasePlayerIntentEvent, yet returns the same receiver, VMTPlayerPlugin.
 */
package com.tencent.qqlive.modules.vb.playerplugin.impl.event.core.intent;

import androidx.annotation.Nullable;

import com.tencent.qqlive.modules.vb.playerplugin.impl.VMTPlayerPlugin;
import com.tencent.qqlive.modules.vb.vmtplayer.export.event.IVMTIntentEvent;
import com.tencent.qqlive.modules.vb.vmtplayer.impl.plugin.VMTBasePlugin;

public final class RequestSavePlayReportEvent implements IVMTIntentEvent {

    @Override
    public @Nullable
    Class<? extends VMTBasePlugin> getReceiver() {
        return VMTPlayerPlugin.class;
    }
}

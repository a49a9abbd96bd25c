/*
 * State event the mutex group plugin posts after its map of shown views changes.
 */
package com.tencent.qqlive.modules.vb.mutexgroupplugin.impl;

import androidx.annotation.NonNull;

import com.tencent.qqlive.modules.vb.vmtplayer.export.event.IVMTStateEvent;
import com.tencent.qqlive.modules.vb.vmtplayer.impl.plugin.VMTBasePlugin;

import java.util.Map;

public class OnVMTMutexGroupStateChangedEvent implements IVMTStateEvent {

    /**
     * The plugin passes its read-only map view, not a copy, so readers see the state when they
     * read it, not when it was posted.
     */
    @NonNull
    public final Map<String, MutexGroupViewModel> mutexGroupState;

    public OnVMTMutexGroupStateChangedEvent(@NonNull Map<String, MutexGroupViewModel> mutexGroupState) {
        this.mutexGroupState = mutexGroupState;
    }

    @Override
    public Class<? extends VMTBasePlugin> getSender() {
        return VMTMutexGroupPlugin.class;
    }
}

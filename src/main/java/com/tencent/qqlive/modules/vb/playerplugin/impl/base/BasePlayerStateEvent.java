/*
 * Abstract base for state events that report BaseVMTPlayerPlugin as their sender; subclasses add
 * the payload.
 */
package com.tencent.qqlive.modules.vb.playerplugin.impl.base;

import androidx.annotation.Nullable;

import com.tencent.qqlive.modules.vb.playerplugin.impl.BaseVMTPlayerPlugin;
import com.tencent.qqlive.modules.vb.vmtplayer.export.event.IVMTStateEvent;
import com.tencent.qqlive.modules.vb.vmtplayer.impl.plugin.VMTBasePlugin;

public abstract class BasePlayerStateEvent implements IVMTStateEvent {
    @Override
    public @Nullable
    Class<? extends VMTBasePlugin<?, ?, ?>> getSender() {
        // Casting through Class<?> first lets the class literal be treated as the wildcard generic
        // type; the cast is unchecked and returns the same Class object.
        return (Class<? extends VMTBasePlugin<?, ?, ?>>) (Class<?>) BaseVMTPlayerPlugin.class;
    }
}

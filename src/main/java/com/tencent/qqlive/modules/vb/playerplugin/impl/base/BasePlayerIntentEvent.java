/*
 * Base for intent events that name VMTPlayerPlugin as their receiver; subclasses inherit
 * getReceiver and add only their own payload fields.
 */
package com.tencent.qqlive.modules.vb.playerplugin.impl.base;

import androidx.annotation.Nullable;

import com.tencent.qqlive.modules.vb.playerplugin.impl.VMTPlayerPlugin;
import com.tencent.qqlive.modules.vb.vmtplayer.export.event.IVMTIntentEvent;
import com.tencent.qqlive.modules.vb.vmtplayer.impl.plugin.VMTBasePlugin;

public class BasePlayerIntentEvent implements IVMTIntentEvent {
    @Override
    public @Nullable
    Class<? extends VMTBasePlugin> getReceiver() {
        // Fixed for every subclass unless one overrides it.
        return VMTPlayerPlugin.class;
    }
}

/*
 * An intent event carrying an int color that implements IVMTIntentEvent directly instead of
 * extending BasePlayerIntentEvent, so it names its own receiver.
 */
package com.tencent.qqlive.modules.vb.playerplugin.impl.event.extra.intent;

import com.tencent.qqlive.modules.vb.playerplugin.impl.VMTPlayerPlugin;
import com.tencent.qqlive.modules.vb.vmtplayer.export.event.IVMTIntentEvent;
import com.tencent.qqlive.modules.vb.vmtplayer.impl.plugin.VMTBasePlugin;

public final class RequestSetTvkBgEvent implements IVMTIntentEvent {

    public RequestSetTvkBgEvent(int color) {
        this.color = color;
    }

    private final int color;

    public final int getColor() {
        return this.color;
    }

    /**
     * Always returns VMTPlayerPlugin.class as the receiver for this event.
     */
    @Override
    public Class<? extends VMTBasePlugin> getReceiver() {
        return VMTPlayerPlugin.class;
    }
}

/*
 * An intent event that hands an Android Animation to VMTPlayerPlugin, stored by reference and
 * unchecked for null; it implements IVMTIntentEvent directly and names its receiver itself.
 */
package com.tencent.qqlive.modules.vb.playerplugin.impl.event.extra.intent;

import android.view.animation.Animation;

import com.tencent.qqlive.modules.vb.playerplugin.impl.VMTPlayerPlugin;
import com.tencent.qqlive.modules.vb.vmtplayer.export.event.IVMTIntentEvent;
import com.tencent.qqlive.modules.vb.vmtplayer.impl.plugin.VMTBasePlugin;

public final class RequestTvkStartAnimationEvent implements IVMTIntentEvent {

    public RequestTvkStartAnimationEvent(Animation animation) {
        this.animation = animation;
    }

    private final Animation animation;

    public final Animation getAnimation() {
        return this.animation;
    }

    /**
     * Always returns VMTPlayerPlugin.class as the receiver.
     */
    @Override
    public Class<? extends VMTBasePlugin> getReceiver() {
        return VMTPlayerPlugin.class;
    }
}

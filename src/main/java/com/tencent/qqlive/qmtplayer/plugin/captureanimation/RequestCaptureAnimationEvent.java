/*
 * Defines a stateless intent event whose declared receiver is the capture animation plugin class.
 */
package com.tencent.qqlive.qmtplayer.plugin.captureanimation;

import com.tencent.qqlive.modules.vb.vmtplayer.export.event.IVMTIntentEvent;
import com.tencent.qqlive.modules.vb.vmtplayer.impl.plugin.VMTBasePlugin;

public class RequestCaptureAnimationEvent implements IVMTIntentEvent {
    @Override
    public Class<? extends VMTBasePlugin> getReceiver() {
        // The receiver is a plugin class rather than an instance, and is the same for every event
        // object.
        return QMTCaptureAnimationPlugin.class;
    }
}

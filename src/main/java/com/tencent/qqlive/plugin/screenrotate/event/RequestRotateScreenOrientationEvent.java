/*
 * Intent event addressed to QMTPlayerRotatePlugin that carries one requested orientation,
 * annotated as a ScreenOrientation value. The value is stored as given with no range check, so the
 * receiver gets whatever int the sender passed.
 */
package com.tencent.qqlive.plugin.screenrotate.event;

import com.tencent.qqlive.modules.vb.vmtplayer.export.event.IVMTIntentEvent;
import com.tencent.qqlive.modules.vb.vmtplayer.impl.plugin.VMTBasePlugin;
import com.tencent.qqlive.plugin.common.ScreenOrientation;
import com.tencent.qqlive.plugin.screenrotate.QMTPlayerRotatePlugin;

public class RequestRotateScreenOrientationEvent implements IVMTIntentEvent {

    @ScreenOrientation
    private final int mRequestOrientation;

    public RequestRotateScreenOrientationEvent(@ScreenOrientation int requestOrientation) {
        mRequestOrientation = requestOrientation;
    }

    @Override
    public Class<? extends VMTBasePlugin<?, ?, ?>> getReceiver() {
        return QMTPlayerRotatePlugin.class;
    }

    @ScreenOrientation
    public final int getRequestOrientation() {
        return mRequestOrientation;
    }
}

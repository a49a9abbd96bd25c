/*
 * Event posted on the up of a tap, before the detector knows whether a second tap follows, so it
 * can arrive ahead of a double-tap event.
 */
package com.tencent.qqlive.plugin.gesture.event;

import android.view.MotionEvent;

import com.tencent.qqlive.modules.vb.vmtplayer.export.event.IVMTStateEvent;
import com.tencent.qqlive.modules.vb.vmtplayer.impl.plugin.VMTBasePlugin;
import com.tencent.qqlive.plugin.gesture.QMTPlayerGesturePlugin;

public class OnQMTSingleTapUpEvent implements IVMTStateEvent {

    /**
     * Kept as passed, without copying.
     */
    private final MotionEvent mEvent;

    public OnQMTSingleTapUpEvent(MotionEvent event) {
        mEvent = event;
    }

    public MotionEvent getMotionEvent() {
        return mEvent;
    }

    @Override
    public Class<? extends VMTBasePlugin> getSender() {
        return QMTPlayerGesturePlugin.class;
    }
}

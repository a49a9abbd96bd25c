/*
 * Event posted when the detector confirms a single tap that no second tap followed, carrying the
 * MotionEvent it came from.
 */
package com.tencent.qqlive.plugin.gesture.event;

import android.view.MotionEvent;

import com.tencent.qqlive.modules.vb.vmtplayer.export.event.IVMTStateEvent;
import com.tencent.qqlive.modules.vb.vmtplayer.impl.plugin.VMTBasePlugin;
import com.tencent.qqlive.plugin.gesture.QMTPlayerGesturePlugin;

public class OnQMTSingleTapConfirmedEvent implements IVMTStateEvent {

    /**
     * Kept as passed, without copying.
     */
    private final MotionEvent mEvent;

    public OnQMTSingleTapConfirmedEvent(MotionEvent event) {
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

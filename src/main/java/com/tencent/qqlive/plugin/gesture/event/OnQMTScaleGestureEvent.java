/*
 * Event posted at each phase of a pinch. It tags the phase with one of the three state constants
 * and hands over the detector, so handlers can read the scale factor and focus point from it.
 */
package com.tencent.qqlive.plugin.gesture.event;

import android.view.ScaleGestureDetector;

import com.tencent.qqlive.modules.vb.vmtplayer.export.event.IVMTStateEvent;
import com.tencent.qqlive.modules.vb.vmtplayer.impl.plugin.VMTBasePlugin;
import com.tencent.qqlive.plugin.gesture.QMTPlayerGesturePlugin;

/***
 * 缩放手势事件
 */
public class OnQMTScaleGestureEvent implements IVMTStateEvent {

    public static final int SCALE_BEGIN = 0, SCALE_DOING = 1, SCALE_END = 2;
    public final int scaleState; /*SCALE_BEGIN, SCALE_DOING, SCALE_END*/
    /**
     * The controller passes its single detector instance for every phase, so its values should be
     * read while the event is handled.
     */
    public final ScaleGestureDetector scaleDetector;

    public OnQMTScaleGestureEvent(int scaleState, ScaleGestureDetector scaleDetector) {
        this.scaleState = scaleState;
        this.scaleDetector = scaleDetector;
    }

    @Override
    public Class<? extends VMTBasePlugin<?, ?, ?>> getSender() {
        return QMTPlayerGesturePlugin.class;
    }
}

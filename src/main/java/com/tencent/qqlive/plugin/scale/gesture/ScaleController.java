/*
 * Gesture-chain link that claims two-finger touches for zooming. shouldDetectGesture decides,
 * event by event, whether the chain should send the touch here, and onTouchEvent hands the events
 * it gets to the ScaleDragManager. The scaleFlag state kept between calls holds a gesture claimed
 * once a second finger has appeared.
 */
package com.tencent.qqlive.plugin.scale.gesture;

import android.content.Context;
import android.view.MotionEvent;

import com.tencent.qqlive.plugin.gesture.GestureChain;
import com.tencent.qqlive.plugin.gesture.IGestureControllerCallback;
import com.tencent.qqlive.plugin.scale.scale.ScaleDragManager;

public class ScaleController extends GestureChain {

    private static final String TAG = "ScaleController";

    private ScaleDragManager scaleDragManager;
    /**
     * Set when two pointers are seen and held until the next ACTION_DOWN, so later single-pointer
     * events of the same gesture still return true.
     */
    private boolean scaleFlag = false;

    public ScaleController(IGestureControllerCallback iGestureControllerCallback, Context context, ScaleDragManager scaleDragManager) {
        super(iGestureControllerCallback, context);
        this.scaleDragManager = scaleDragManager;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event, int gestureEventMask) {
        boolean consume = false;
        if (scaleDragManager != null) {
            // With no manager nothing is consumed, and the event is left to other links in the
            // chain.
            consume = scaleDragManager.onTouchEvent(event);
        }
        return consume;
    }

    @Override
    public boolean shouldDetectGesture(MotionEvent event) {
        // The raw action equals ACTION_POINTER_2_DOWN only when the pointer at index 1 goes down,
        // because that constant includes the index bits.
        if (event.getAction() == MotionEvent.ACTION_POINTER_2_DOWN) {
            mPlugin.postStateEvent(new StartScaleEvent());
        }
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            scaleFlag = false;
        }
        // Example: ACTION_DOWN with 1 pointer gives false; the second finger down gives 2 pointers
        // and true; the first finger lifts, and a move with 1 pointer still gives true; the next
        // ACTION_DOWN gives false.
        int pointCount = event.getPointerCount();
        if (pointCount == 2) {
            scaleFlag = true;
        }
        return scaleFlag;
    }

    public void resetScale() {
        if (scaleDragManager != null && scaleDragManager.isScaling()) {
            scaleDragManager.resetScale();
        }
    }
}

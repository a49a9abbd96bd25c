/*
 * Detects pinches with Android's ScaleGestureDetector and posts a scale event at the begin, on
 * each change and at the end. The listener marks the plugin state as scaling when a pinch starts.
 * onTouchEvent returns true while that state is set.
 */
package com.tencent.qqlive.plugin.gesture.gesture;

import android.content.Context;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import com.tencent.qqlive.plugin.gesture.GestureChain;
import com.tencent.qqlive.plugin.gesture.IGestureControllerCallback;
import com.tencent.qqlive.plugin.gesture.event.OnQMTScaleGestureEvent;

public class ScaleGestureController extends GestureChain {

    private final ScaleGestureDetector mScaleGestureDetector;
    private static final float DEFAULT_SCALE_RATIO = 1f;
    private static final String TAG = "ScaleGestureController";
    public static final String STATE_SCALING = "ScaleGestureController_Scale";

    public ScaleGestureController(IGestureControllerCallback plugin, Context context){
        super(plugin,context);
        mScaleGestureDetector = new ScaleGestureDetector(mContext, new ScaleGestureListener());
    }

    @Override
    public boolean onTouchEvent(MotionEvent event, int action) {

        mScaleGestureDetector.onTouchEvent(event);
        // Checked after feeding the detector, so the event that starts a pinch already returns
        // true.
        return STATE_SCALING.equals( mPlugin.getState() );
    }


    @Override
    public boolean shouldDetectGesture(MotionEvent currentEvent) {
        return false;
    }

    public class ScaleGestureListener extends ScaleGestureDetector.SimpleOnScaleGestureListener{

        private ScaleGestureListener() {}

        @Override
        public boolean onScale(ScaleGestureDetector detector) {
            // The literal 1 equals SCALE_DOING. Returning the base value, false, keeps the
            // detector measuring the scale factor from the last accepted step instead of from the
            // previous event.
            mPlugin.postStateEvent(new OnQMTScaleGestureEvent(1, detector));
            return super.onScale(detector);
        }

        @Override
        public boolean onScaleBegin(ScaleGestureDetector detector){
            // The state is set before posting, so handlers of the begin event already see the
            // scaling state; the base method returns true, which lets the detector go on with the
            // pinch.
            mPlugin.setState(STATE_SCALING);
            mPlugin.postStateEvent(new OnQMTScaleGestureEvent(OnQMTScaleGestureEvent.SCALE_BEGIN, detector));
            return super.onScaleBegin(detector);
        }

        @Override
        public void onScaleEnd(ScaleGestureDetector detector){
            mPlugin.postStateEvent(new OnQMTScaleGestureEvent(OnQMTScaleGestureEvent.SCALE_END,detector));
            super.onScaleEnd(detector);
        }
    }

}

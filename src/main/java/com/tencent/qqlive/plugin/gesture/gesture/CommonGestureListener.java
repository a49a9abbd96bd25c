/*
 * Adapts Android's GestureDetector callbacks to ICommonGestureCallback. It forwards down, single
 * tap up, confirmed tap, double tap, long press and scroll to the controller. For every forwarded
 * callback except scroll it returns the base class's value; scroll is always consumed.
 */
package com.tencent.qqlive.plugin.gesture.gesture;

import android.view.GestureDetector;
import android.view.MotionEvent;

public class CommonGestureListener extends GestureDetector.SimpleOnGestureListener {
    private final ICommonGestureCallback mCommonGestureCallback;

    public CommonGestureListener(ICommonGestureCallback commonGestureCallback){

        mCommonGestureCallback = commonGestureCallback;
    }

    /**
     * True for a null event or one with more than one pointer down, so multi-finger drags do not
     * become scroll events.
     */
    private boolean disableScroll(MotionEvent e1){
        return e1==null ||e1.getPointerCount() > 1;
    }

    @Override
    public boolean onDoubleTap(MotionEvent e) {
        mCommonGestureCallback.onDoubleTapUpGesture(e);
        return super.onDoubleTap(e);
    }

    @Override
    public boolean onDown(MotionEvent e) {
        mCommonGestureCallback.onDownGesture(e);
        return super.onDown(e);
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        // Fling is not forwarded.
        return super.onFling(e1, e2, velocityX, velocityY);
    }

    @Override
    public void onLongPress(MotionEvent e) {
        mCommonGestureCallback.onLongPressGesture(e);
        super.onLongPress(e);
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        // A skipped step still returns true, so the detector sees it as handled either way.
        if(disableScroll(e2)){
            return true;
        }
        mCommonGestureCallback.handleScrollGesture(e1,e2,distanceX,distanceY);
        return  true;
    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent e) {
        mCommonGestureCallback.onSingleTapConfirmedGesture(e);
        return super.onSingleTapConfirmed(e);
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        mCommonGestureCallback.onSingeTapUpGesture(e);
        return super.onSingleTapUp(e);
    }
}

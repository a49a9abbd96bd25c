/*
 * Callbacks that CommonGestureListener forwards to. Only handleScrollGesture must be implemented;
 * the rest default to doing nothing, so an implementer overrides just the gestures it uses.
 */
package com.tencent.qqlive.plugin.gesture.gesture;

import android.view.MotionEvent;

interface ICommonGestureCallback {
    void handleScrollGesture(MotionEvent downEvent, MotionEvent currentEvent, float distanceX, float distanceY);
    default void onDownGesture(MotionEvent event){}
    default void onSingleTapConfirmedGesture(MotionEvent event){}
    default void onSingeTapUpGesture(MotionEvent event){}
    default void onDoubleTapUpGesture(MotionEvent event){}
    default void onLongPressGesture(MotionEvent event){}

}

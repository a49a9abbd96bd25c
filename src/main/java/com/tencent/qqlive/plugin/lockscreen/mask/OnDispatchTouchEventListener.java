/*
 * Receives each touch event together with whether the gesture has moved.
 */
package com.tencent.qqlive.plugin.lockscreen.mask;

import android.view.MotionEvent;

public interface OnDispatchTouchEventListener {
    void dispatchTouchEvent(MotionEvent ev, boolean hasMoved);
}

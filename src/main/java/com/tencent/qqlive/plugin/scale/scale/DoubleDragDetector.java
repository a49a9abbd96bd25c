/*
 * Turns two-finger movement into scroll callbacks. It keeps the rectangle spanned by the two
 * pointers. On each move it reports how far that rectangle's center shifted, then makes the new
 * position the reference. Both signs are flipped before onScroll, matching GestureDetector's rule
 * that scroll distances are previous minus current.
 */
package com.tencent.qqlive.plugin.scale.scale;

import android.graphics.RectF;
import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * 双指拖动手势处理
 */

public class DoubleDragDetector {
    private static final String TAG = "DoubleDragDetechor";
    private GestureDetector.OnGestureListener listener;
    /**
     * Corners of the last two-pointer position; its center is the origin for the next move delta.
     */
    private RectF downRectF = new RectF();

    public DoubleDragDetector(GestureDetector.OnGestureListener listener) {
        this.listener = listener;
    }

    public boolean onTouch(MotionEvent event) {
        int pointCount = event.getPointerCount();
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_POINTER_DOWN:
                onTouchForPointerDown(pointCount, event);
                break;
            case MotionEvent.ACTION_MOVE:
                onTouchForMove(pointCount, event);
                break;
            case MotionEvent.ACTION_UP:
                onTouchForUp(pointCount);
                break;
        }
        // Returns true for every action, including ones no branch handles.
        return true;
    }

    private void onTouchForPointerDown(int pointCount, MotionEvent event) {
        if (pointCount != 2) {
            return;
        }
        // Only pointers 0 and 1 are recorded; with any other pointer count no reference is set.
        downRectF.set(event.getX(0), event.getY(0), event.getX(1), event.getY(1));
    }

    private void onTouchForMove(int pointCount, MotionEvent event) {
        if (pointCount != 2) {
            return;
        }
        RectF moveRectF = new RectF(event.getX(0), event.getY(0), event.getX(1), event.getY(1));
        // Example: a reference center of (100,200) and a move center of (110,190) give dx 10 and
        // dy -10, which are sent as onScroll(..., -10, 10).
        float dx = moveRectF.centerX() - downRectF.centerX();
        float dy = moveRectF.centerY() - downRectF.centerY();

        if (listener != null) {
            // 这里传负数来修正方向
            listener.onScroll(event, event, -dx, -dy);
        }

        // Moving the reference forward makes each callback a step since the last move, not the
        // total since the second finger went down.
        downRectF.set(moveRectF);
    }

    private void onTouchForUp(int pointCount) {
        if (pointCount != 2) {
            return;
        }

        downRectF.setEmpty();
    }
}

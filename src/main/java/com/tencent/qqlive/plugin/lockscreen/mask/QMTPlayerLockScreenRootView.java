/*
 * A FrameLayout that tracks whether the current gesture has moved beyond the system touch slop. It
 * passes every dispatched event and that flag to an optional listener before normal dispatch. It
 * also consumes touches itself and treats an up or cancel without movement as a click.
 */
package com.tencent.qqlive.plugin.lockscreen.mask;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

public class QMTPlayerLockScreenRootView extends FrameLayout {

    private static final String TAG = "QMTPlayerLockScreenRootView";
    private int mTouchSlop;
    private OnDispatchTouchEventListener mOnDispatchTouchEventListener;
    private TouchPoint mTouchDownPoint;
    private boolean mHasMoved;

    public static class TouchPoint {
        float x;
        float y;

        public TouchPoint(float x, float y) {
            this.x = x;
            this.y = y;
        }

        /**
         * With a slop of 8, a move from (10,10) to (15,20) differs by 5 and 10, so it counts as
         * moved.
         */
        private boolean hasMoved(float x2, float y2, int touchSlop) {
            return (Math.abs(this.x - x2) > touchSlop) || (Math.abs(this.y - y2) > touchSlop);
        }

    }

    public QMTPlayerLockScreenRootView(Context context) {
        super(context);
        init();
    }

    public QMTPlayerLockScreenRootView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public QMTPlayerLockScreenRootView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        mTouchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
    }


    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Each down resets the flag and stores the point that later moves are measured
                // against.
                mHasMoved = false;
                mTouchDownPoint = new TouchPoint(ev.getX(), ev.getY());
                break;
            case MotionEvent.ACTION_MOVE:
                // Once set, the flag stays true until the next down, even if the finger returns
                // near the start.
                mHasMoved = mHasMoved || mTouchDownPoint.hasMoved(ev.getX(), ev.getY(), mTouchSlop);
                break;
        }
        if (mOnDispatchTouchEventListener != null) {
            mOnDispatchTouchEventListener.dispatchTouchEvent(ev, mHasMoved);
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Returns true for every action, and only an up or cancel with no movement calls
        // performClick.
        switch (ev.getAction()) {
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (!mHasMoved) {
                    performClick();
                }
                break;
            default:
                return true;
        }
        return true;
    }

    public void setDispatchTouchEventListener(OnDispatchTouchEventListener listener) {
        mOnDispatchTouchEventListener = listener;
    }

}

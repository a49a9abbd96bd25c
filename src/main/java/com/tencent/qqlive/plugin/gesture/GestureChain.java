/*
 * Touch handlers joined as a singly linked chain of responsibility: a node handles an event only
 * if shouldDetectGesture accepts it and onTouchEvent consumes it, otherwise the event moves on to
 * the next node. installView pushes the host view down every node.
 */
package com.tencent.qqlive.plugin.gesture;

import android.content.Context;
import android.view.MotionEvent;

public abstract class GestureChain {

    protected IGestureControllerCallback mPlugin;
    protected PlayerGestureView mGestureView;
    protected Context mContext;

    private GestureChain mNext;

    public GestureChain(final IGestureControllerCallback plugin, final Context context) {
        this.mPlugin = plugin;
        this.mContext = context;
    }

    /**
     * Overwrites any existing successor, dropping the old tail, and returns the new node so links
     * can be written as a.add(b).add(c).
     */
    public GestureChain add(final GestureChain next) {
        this.mNext = next;
        return this.mNext;
    }

    public GestureChain next() {
        return this.mNext;
    }

    public boolean dealTouchEvent(final MotionEvent event, final int action) {
        if (shouldDetectGesture(event)) {
            if (onTouchEvent(event, action)) {
                return true;
            }
        }
        if (mNext != null) {
            return mNext.dealTouchEvent(event, action);
        }
        return false;
    }

    /**
     * Only asks whether some node would detect the event; unlike dealTouchEvent it never calls
     * onTouchEvent.
     */
    public boolean dispatchTouchEvent(final MotionEvent event, final int action) {
        if (shouldDetectGesture(event)) {
            return true;
        }
        return mNext != null && mNext.dispatchTouchEvent(event, action);
    }

    public abstract boolean onTouchEvent(MotionEvent event, int action);

    public abstract boolean shouldDetectGesture(MotionEvent event);

    public void installView(final PlayerGestureView gesturePlayerView) {
        this.mGestureView = gesturePlayerView;
        if (mNext == null) {
            return;
        }
        mNext.installView(gesturePlayerView);
    }
}

/*
 * Detects a tap on a full-screen view from its raw touch stream. ACTION_DOWN records the start
 * point. ACTION_UP calls the listener's onClick only if the finger moved less than the touch slop
 * on both axes and the press lasted less than the click timeout. Events for one gesture must
 * arrive in order, since the down position is kept between calls.
 */
package com.tencent.qqlive.qmtplayer.plugin.videodefinition.helper;

import android.content.Context;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

public class QMTFullViewEventHelper {
    private final int mTouchSlop;
    private final int mClickTimeOut;

    private float mFirstDownX;
    private float mFirstDownY;

    public QMTFullViewEventHelper(Context context) {
        // A press held longer than the pressed-state duration plus the tap timeout together does
        // not count as a click.
        mClickTimeOut = ViewConfiguration.getPressedStateDuration() + ViewConfiguration.getTapTimeout();
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void onTouchEvent(MotionEvent event, OnFullViewTouchListener listener) {
        final int action = event.getAction() & MotionEvent.ACTION_MASK;
        final float eventX = event.getX();
        final float eventY = event.getY();
        // Differences are computed for every action but only used on ACTION_UP; before any
        // ACTION_DOWN they are measured from 0,0.
        float xDiff = Math.abs(eventX - mFirstDownX);
        float yDiff = Math.abs(eventY - mFirstDownY);
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                mFirstDownX = eventX;
                mFirstDownY = eventY;
                break;
            case MotionEvent.ACTION_UP:
                final float clickTime = event.getEventTime() - event.getDownTime();
                // Both axis checks are strict, so a move of exactly the slop cancels the click; a
                // null listener also suppresses it.
                if (Math.abs(yDiff) < mTouchSlop && Math.abs(xDiff) < mTouchSlop
                        && clickTime < mClickTimeOut && listener != null) {
                    listener.onClick();
                }
                break;
            default:
                break;
        }
    }

    public interface OnFullViewTouchListener {
        void onClick();
    }
}

/*
 * Detects a tap on a full-screen view from raw touch events and reports it through
 * OnFullViewTouchListener. The ACTION_DOWN position is kept in fields so that the later ACTION_UP
 * can be measured against it.
 */
package com.tencent.qqlive.plugin.common;

import android.content.Context;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

public class QMTFullViewEventHelper {
    private float mFirstDownX;
    private float mFirstDownY;

    private final int mClickTimeOut;
    private final int mTouchSlop;

    public QMTFullViewEventHelper(Context context) {
        int pressTime = ViewConfiguration.getPressedStateDuration(); // 返回按压时长
        mClickTimeOut = pressTime + ViewConfiguration.getTapTimeout(); // 点击判定的最长时间
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop(); // 最小滑动距离
    }

    public void onTouchEvent(MotionEvent event, OnFullViewTouchListener onFullViewTouchListener) {
        int action = event.getAction();
        int maskAction = action & MotionEvent.ACTION_MASK;
        float curDownX = event.getX();
        float curDownY = event.getY();
        // Offsets are computed on every event but used only at UP. Moves in between are ignored,
        // so only the end point counts.
        float absoluteOffsetX = Math.abs(curDownX - mFirstDownX);
        float absoluteOffsetY = Math.abs(curDownY - mFirstDownY);
        switch (maskAction) {
            case MotionEvent.ACTION_DOWN:
                mFirstDownX = curDownX;
                mFirstDownY = curDownY;
                break;
            case MotionEvent.ACTION_UP:
                long eventOffset = event.getEventTime() - event.getDownTime();
                // A click needs both offsets under the touch slop and a press shorter than press
                // duration plus tap timeout. For example, an UP 120 ms after DOWN fails a 100 ms
                // limit.
                if (Math.abs(absoluteOffsetY) < mTouchSlop && Math.abs(absoluteOffsetX) < mTouchSlop &&
                        eventOffset < mClickTimeOut && onFullViewTouchListener != null) {
                    onFullViewTouchListener.onClick();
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

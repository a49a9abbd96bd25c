/*
 * Event posted on each scroll step judged vertical. It carries the finger's rise from the down
 * point, plus the view's size and left edge and the down point itself, so handlers can place the
 * start of the drag within the view.
 */
package com.tencent.qqlive.plugin.gesture.event;

import com.tencent.qqlive.modules.vb.vmtplayer.export.event.IVMTStateEvent;
import com.tencent.qqlive.modules.vb.vmtplayer.impl.plugin.VMTBasePlugin;
import com.tencent.qqlive.plugin.gesture.QMTPlayerGesturePlugin;

/***
 * 垂直距离改变事件
 *
 */
public class OnQMTVerticalScrollingEvent implements IVMTStateEvent {
    private final int mWidth;
    private final int mHeight;
    /**
     * The view's left edge within its parent, unlike the touch coordinates, which are relative to
     * the view.
     */
    private final int mLeft;
    /**
     * Down y minus current y, so it is positive when the finger moved up, e.g. 600 - 450 = 150.
     */
    private final float mDistanceV;
    /**
     * Taken from the down event, not the current position, so x and y stay the same for every step
     * of one scroll.
     */
    private final float mTouchX;
    private final float mTouchY;

    public OnQMTVerticalScrollingEvent(float distanceV, int width, int height, float x, float y, int left) {
        mDistanceV = distanceV;
        mWidth = width;
        mHeight = height;
        mTouchX = x;
        mTouchY = y;
        mLeft = left;
    }

    public float getDistanceV() {
        return mDistanceV;
    }

    public int getHeight() {
        return mHeight;
    }

    public int getLeft() {
        return mLeft;
    }

    @Override
    public Class<? extends VMTBasePlugin> getSender() {
        return QMTPlayerGesturePlugin.class;
    }

    public float getTouchX() {
        return mTouchX;
    }

    public int getWidth() {
        return mWidth;
    }

    public float getY() {
        return mTouchY;
    }
}

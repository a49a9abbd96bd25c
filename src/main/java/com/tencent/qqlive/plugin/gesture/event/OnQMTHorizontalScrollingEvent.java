/*
 * Event posted on each horizontal scroll step, carrying the finger's x offset from the down point
 * and the gesture view's width, so a handler can turn the offset into a fraction of the width,
 * e.g. 270 / 1080 = 0.25.
 */
package com.tencent.qqlive.plugin.gesture.event;

import com.tencent.qqlive.modules.vb.vmtplayer.export.event.IVMTStateEvent;
import com.tencent.qqlive.modules.vb.vmtplayer.impl.plugin.VMTBasePlugin;
import com.tencent.qqlive.plugin.gesture.QMTPlayerGesturePlugin;

/***
 * 水平手势事件
 *
 */
public class OnQMTHorizontalScrollingEvent implements IVMTStateEvent {
    private final int mWidth;
    private final float mDistanceH;

    public OnQMTHorizontalScrollingEvent(float distanceH, int width) {
        mDistanceH = distanceH;
        mWidth = width;
    }

    public float getDistanceH() {
        return mDistanceH;
    }

    @Override
    public Class<? extends VMTBasePlugin> getSender() {
        return QMTPlayerGesturePlugin.class;
    }

    public int getWight() {
        return mWidth;
    }
}

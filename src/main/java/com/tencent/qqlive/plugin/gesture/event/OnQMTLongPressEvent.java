/*
 * Event posted once when a long press is recognized, carrying where the press sits and the gesture
 * view's size at that moment.
 */
package com.tencent.qqlive.plugin.gesture.event;

import com.tencent.qqlive.modules.vb.vmtplayer.export.event.IVMTStateEvent;
import com.tencent.qqlive.modules.vb.vmtplayer.impl.plugin.VMTBasePlugin;
import com.tencent.qqlive.plugin.gesture.QMTPlayerGesturePlugin;

/***
 * 长按事件
 */
public class OnQMTLongPressEvent implements IVMTStateEvent {

    private final int mHeight;
    private final int mWidth;
    private final float mPositionX;
    private final float mPositionY;

    /**
     * Parameter order is x, y, width, height, while the fields are assigned in a different order;
     * the sender computes width as right minus left and height as bottom minus top.
     */
    public OnQMTLongPressEvent(float x, float y, int width, int height) {
        mPositionX = x;
        mPositionY = y;
        mHeight = height;
        mWidth = width;
    }

    public int getHeight() {
        return mHeight;
    }

    public float getPositionX() {
        return mPositionX;
    }

    public float getPositionY() {
        return mPositionY;
    }

    @Override
    public Class<? extends VMTBasePlugin> getSender() {
        return QMTPlayerGesturePlugin.class;
    }

    public int getWidth() {
        return mWidth;
    }
}

/*
 * Immutable event the gesture plugin posts when a double tap is recognized. It carries the tap
 * point and the view the tap landed on. CommonGestureController builds it from the second tap's
 * MotionEvent, whose coordinates are relative to that view.
 */
package com.tencent.qqlive.plugin.gesture.event;

import android.view.View;

import com.tencent.qqlive.modules.vb.vmtplayer.export.event.IVMTStateEvent;
import com.tencent.qqlive.modules.vb.vmtplayer.impl.plugin.VMTBasePlugin;
import com.tencent.qqlive.plugin.gesture.PlayerGestureView;
import com.tencent.qqlive.plugin.gesture.QMTPlayerGesturePlugin;

/***
 * 双击事件
 */
public class OnQMTDoubleTapEvent implements IVMTStateEvent {
    /**
     * Held as a plain View, though the constructor only accepts a PlayerGestureView.
     */
    private final View mClickView;
    private final float mPointX;
    private final float mPointY;

    public OnQMTDoubleTapEvent(float x, float y, PlayerGestureView view) {
        mClickView = view;
        mPointX = x;
        mPointY = y;
    }

    public View getClickView() {
        return mClickView;
    }

    public float getPointX() {
        return mPointX;
    }

    public float getPointY() {
        return mPointY;
    }

    @Override
    public Class<? extends VMTBasePlugin> getSender() {
        return QMTPlayerGesturePlugin.class;
    }
}

/*
 * RelativeLayout that passes each touch it receives to the installed GestureChain head, or ignores
 * it before installController.
 */
package com.tencent.qqlive.plugin.gesture;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

@SuppressLint("ViewConstructor")
public class PlayerGestureView extends RelativeLayout {

    private GestureChain mGestureController;

    public PlayerGestureView(final Context context) {
        super(context);
    }

    public void installController(final GestureChain controller) {
        this.mGestureController = controller;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(final MotionEvent event) {
        if (mGestureController != null) {
            mGestureController.dealTouchEvent(event, event.getAction());
        }
        // Consumed whatever the chain returns, so the view keeps getting the rest of each touch
        // sequence after ACTION_DOWN.
        return true;
    }
}

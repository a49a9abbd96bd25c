package com.drabetro.cloud.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

/**
 * A picture viewer's frame that follows a vertical drag and fades its background with the distance; dragged far
 * enough it closes. Locked (a zoomed picture), it does not move.
 */
public class SlideCloseLayout extends FrameLayout {
    private Drawable background;
    private LayoutScrollListener listener;
    private boolean locked;
    private float downY;

    public interface LayoutScrollListener {
        void onLayoutScrolling(int progressAlpha);

        void onLayoutClosed();
    }

    public SlideCloseLayout(Context context) {
        super(context);
    }

    public SlideCloseLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setGradualBackground(Drawable background) {
        this.background = background;
    }

    public void setLayoutScrollListener(LayoutScrollListener listener) {
        this.listener = listener;
    }

    public void lockScroll() {
        locked = true;
    }

    public void unlockScroll() {
        locked = false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // downY is taken on every down, even when locked, so onTouchEvent measures from where
            // the finger started.
            downY = event.getRawY();
        }
        // Takes the gesture only on a move more than 24 px up or down from the down point. Taps,
        // short moves and any move while locked stay with the children.
        return !locked && event.getAction() == MotionEvent.ACTION_MOVE && Math.abs(event.getRawY() - downY) > 24;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float dy = event.getRawY() - downY;
        // Alpha falls linearly to 0 at half the height. For example, height 1000 and drag 250 give
        // 255 - 0.25*2*255 = 127. Math.max(1, height) avoids dividing by zero before layout.
        int alpha = (int) Math.max(0, 255 - Math.abs(dy) / Math.max(1, getHeight()) * 2 * 255);
        switch (event.getAction()) {
            case MotionEvent.ACTION_MOVE:
                setTranslationY(dy);
                if (background != null) {
                    background.setAlpha(alpha);
                }
                if (listener != null) {
                    listener.onLayoutScrolling(alpha);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Closes past a quarter of the height, and only with a listener. Otherwise the
                // frame springs back fully opaque.
                if (Math.abs(dy) > getHeight() / 4f && listener != null) {
                    listener.onLayoutClosed();
                } else {
                    setTranslationY(0);
                    if (background != null) {
                        background.setAlpha(255);
                    }
                    if (listener != null) {
                        listener.onLayoutScrolling(255);
                    }
                }
                break;
            default:
                break;
        }
        // Once it has the gesture, it consumes every event.
        return true;
    }
}

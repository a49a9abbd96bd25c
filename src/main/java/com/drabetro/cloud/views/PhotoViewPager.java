package com.drabetro.cloud.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * The pager of a photo viewer: a downward swipe (direction 0) asks the listener to close the viewer.
 */
public class PhotoViewPager extends ViewPager {
    private DirectListener directListener;
    private float downX;
    private float downY;

    public interface DirectListener {
        /** 0: swiped down, 1: swiped up. */
        void onDirect(int direct);
    }

    public PhotoViewPager(Context context) {
        super(context);
    }

    public PhotoViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMyDirectListener(DirectListener listener) {
        this.directListener = listener;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                break;
            case MotionEvent.ACTION_UP:
                float dx = event.getX() - downX;
                float dy = event.getY() - downY;
                // The vertical move must be more than three times the sideways move and more than
                // a sixth of the pager's height. With a height of 1200, that means over 200 px.
                if (directListener != null && Math.abs(dy) > 3 * Math.abs(dx) && Math.abs(dy) > getHeight() / 6f) {
                    directListener.onDirect(dy > 0 ? 0 : 1);
                }
                break;
            default:
                break;
        }
        // When ViewPager's own handling throws IllegalArgumentException, the event is not taken,
        // so the gesture goes on to the children.
        try {
            return super.onInterceptTouchEvent(event);
        } catch (IllegalArgumentException e) {
            return false;
        }
    }
}

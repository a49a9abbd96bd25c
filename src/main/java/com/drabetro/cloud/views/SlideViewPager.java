/*
 * A ViewPager whose paging can be switched off and which reports drags and vertical swipes to a
 * listener. Switching off makes onTouchEvent and onInterceptTouchEvent return false.
 * dispatchTouchEvent still passes every event on to super, and first compares each MOVE and UP
 * with a copy of the DOWN event to compute offsets.
 */
package com.drabetro.cloud.views;

import android.content.Context;
import androidx.viewpager.widget.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class SlideViewPager extends ViewPager {

    private boolean scrollEnabled = true;
    private OnScrollListener scrollListener;
    private MotionEvent downEvent;

    public SlideViewPager(Context context) {
        super(context);

    }

    public SlideViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);

    }

    /**
     * False stops the pager from intercepting or handling touches, so it no longer pages by touch.
     */
    public void setScanScroll(boolean isCanScroll) {
        this.scrollEnabled = isCanScroll;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (scrollEnabled) {
            return super.onTouchEvent(event);
        } else {
            return false;
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (scrollEnabled) {
            return super.onInterceptTouchEvent(event);
        } else {
            return false;
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // A copy is kept because the system reuses the original event object after
                // dispatch; later MOVE and UP events measure from it.
                downEvent = MotionEvent.obtain(event);
                break;

            case MotionEvent.ACTION_UP:
                float lastY,
                 lastX,
                 offsetY;
                lastX = event.getX();
                lastY = event.getY();
                offsetY = Math.abs(lastY - downEvent.getY());
                // A swipe needs a vertical travel over 10 px that is at least the horizontal
                // travel. Example: DOWN at (100,200) and UP at (130,260) give 60 ≥ 30, a swipe
                // down. UP at (100,150) gives a swipe up.
                if (offsetY > 10 && offsetY >= Math.abs(lastX - downEvent.getX()))
                {
                    if (lastY > downEvent.getY()) {
                        if (scrollListener != null) {
                            scrollListener.onSwipeDown();
                        }
                    } else {
                        if (scrollListener != null) {
                            scrollListener.onSwipeUp();
                        }
                    }
                }

                break;
            // Offsets are measured from the DOWN point, not the previous MOVE, so they add up over
            // the whole drag.
            case MotionEvent.ACTION_MOVE:
                if (scrollListener != null) {
                    scrollListener.onDrag(event.getX() - downEvent.getX(), event.getY() - downEvent.getY());
                }
                break;
        }
        return super.dispatchTouchEvent(event);
    }

    public void setOnScrollListener(OnScrollListener scrollListener) {
        this.scrollListener = scrollListener;
    }


    public interface OnScrollListener {
        void onDrag(float offsetX, float offsetY);
        void onSwipeUp();
        void onSwipeDown();
    }
}

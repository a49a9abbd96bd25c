/*
 * A ViewPager for carousels that takes every touch from its pages, reports short taps to a
 * listener, and can advance pages on a timer. Touch handling and auto-play share state: a press
 * stops the timer, and a release or cancel restarts it with the last delay. Callers supply the
 * page count through setTopNum and the reported index through setCurrentIt, because the tap report
 * uses these stored values rather than the pager's own position.
 */
package com.drabetro.cloud.views;

import android.content.Context;
import android.graphics.PointF;
import androidx.viewpager.widget.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class ChildViewPager extends ViewPager {
    /**
     * Press position from ACTION_DOWN. Later MOVE and UP positions are compared against it to tell
     * taps from drags.
     */
    PointF downPoint;
    PointF movePoint;
    private int currentIndex;
    private int pageCount;
    private OnSingleTouchListener singleTouchListener;
    private long autoPlayDelay = 0;
    /**
     * Advances one page per tick, wraps to page 0 after page pageCount - 1, and then reposts
     * itself, so it runs until its callbacks are removed. With five pages, page 4 goes to 0.
     */
    private Runnable autoPlayRunnable = new Runnable() {
        @Override
        public void run() {
            if (getCurrentItem() == pageCount - 1) {
                setCurrentItem(0);
            } else {
                setCurrentItem(getCurrentItem() + 1);
            }
            postDelayed(this, autoPlayDelay);
        }
    };

    public ChildViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        downPoint = new PointF();
        movePoint = new PointF();
    }

    public ChildViewPager(Context context) {
        super(context);
        downPoint = new PointF();
        movePoint = new PointF();
    }

    /**
     * With more than one child the pager claims every event, so page views never receive touches
     * and taps reach callers only through OnSingleTouchListener.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (getChildCount() == 1) {
            return false;
        }
        return true;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        boolean result = false;

        switch (ev.getAction()) {

            // For a single page, moves release the parent and are not dispatched, so the method
            // returns false. Otherwise the case falls through to default, which is why no break
            // follows the if.
            case MotionEvent.ACTION_MOVE:
                if (getChildCount() == 1) {
                    getParent().requestDisallowInterceptTouchEvent(false);
                    break;
                }

            default:
                result = super.dispatchTouchEvent(ev);
                break;
        }

        return result;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        movePoint.x = event.getX();
        movePoint.y = event.getY();

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                stopAutoPlay();
                downPoint.x = event.getX();
                downPoint.y = event.getY();
                break;
            case MotionEvent.ACTION_UP:
                startAutoPlay(autoPlayDelay);
                getParent().requestDisallowInterceptTouchEvent(false);
                float offsetX = event.getX() - downPoint.x;
                float offsetY = event.getY() - downPoint.y;
                // A tap is movement under 10 pixels on both axes. A press at (100, 50) released at
                // (106, 53) reports currentIndex; a release at (112, 50) does not.
                if (Math.abs(offsetX) < 10 && Math.abs(offsetY) < 10 && singleTouchListener != null) {
                    singleTouchListener.onSingleTouch(currentIndex);
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                startAutoPlay(autoPlayDelay);
                break;
            case MotionEvent.ACTION_MOVE:
                float moveOffsetX = event.getX() - downPoint.x;
                float moveOffsetY = event.getY() - downPoint.y;

                // Mostly horizontal drags ask the parent not to intercept, so an enclosing
                // scroller does not take the swipe.
                if (Math.abs(moveOffsetX) > Math.abs(moveOffsetY)) {
                    if (currentIndex < pageCount) {
                        this.getParent().requestDisallowInterceptTouchEvent(true);

                    } else {
                        if (currentIndex == 0) {
                            this.setCurrentItem(currentIndex - 1);
                        } else if (currentIndex == pageCount - 1) {
                            this.setCurrentItem(0);
                        }
                    }
                }

                break;
        }
        return super.onTouchEvent(event);
    }

    public void setTopNum(int Childnum) {
        this.pageCount = Childnum;
    }

    public void setCurrentIt(int Currentnum) {
        this.currentIndex = Currentnum;
    }

    public void setOnSingleTouchListener(OnSingleTouchListener onSingleTouchListener) {
        this.singleTouchListener = onSingleTouchListener;
    }

    /**
     * Removing first keeps at most one pending tick, so repeated starts never stack timers. A
     * delay of zero or less is stored, but the timer stays off.
     */
    public void startAutoPlay(long delay) {
        removeCallbacks(autoPlayRunnable);
        autoPlayDelay = delay;
        if (autoPlayDelay > 0) {
            postDelayed(autoPlayRunnable, autoPlayDelay);
        }
    }

    public void stopAutoPlay() {
        if (autoPlayDelay > 0) {
            removeCallbacks(autoPlayRunnable);
        }
    }

    public void pauseAutoPlay() {
        stopAutoPlay();
    }

    public void resumeAutoPlay() {
        startAutoPlay(autoPlayDelay);
    }

    public interface OnSingleTouchListener {
        void onSingleTouch(int currentIndex);
    }


    // The same calls under the names other screens use for them.

    public void startAutoScroll() {
        resumeAutoPlay();
    }

    public void stopAutoScroll() {
        stopAutoPlay();
    }

    public void startAutoScrollDelayed(long delay) {
        startAutoPlay(delay);
    }

    /** The time each page stays before the next (taken at the next start). */
    public void setScrollTime(long time) {
        autoPlayDelay = time;
    }
}

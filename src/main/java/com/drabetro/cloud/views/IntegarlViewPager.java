/*
 * A ViewPager that tells an optional listener when a touch gesture starts and ends.
 */
package com.drabetro.cloud.views;

import android.content.Context;
import androidx.viewpager.widget.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class IntegarlViewPager extends ViewPager {
    public IntegarlViewPager(Context context) {
        super(context);
    }

    public IntegarlViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public interface OnViewPagerTouchEventListener {
        void onTouchUp();

        void onTouchDown();
    }

    /**
     * Null until setOnViewPagerTouchEventListener is called; with no listener set, touches only
     * page as usual.
     */
    private OnViewPagerTouchEventListener touchListener;

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // A cancelled gesture ends like a lifted finger, with onTouchUp. Pointer events from
        // other fingers are ignored.
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                if (touchListener != null) {
                    touchListener.onTouchDown();
                }
            }
            break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (touchListener != null) {
                    touchListener.onTouchUp();
                }
                break;
        }
        // The listener only observes: every event still reaches the ViewPager, so swiping and
        // paging behave the same whether or not a listener is set.
        return super.dispatchTouchEvent(ev);
    }

    public void setOnViewPagerTouchEventListener(OnViewPagerTouchEventListener listener) {
        touchListener = listener;
    }

}

/*
 * Pager that guards its last page: while stopAtEnd is true and the current item is second-to-last,
 * dispatchTouchEvent lifts ViewPager's minimum fling velocity via reflection so no fling
 * qualifies, and rewrites short leftward drags. On other pages the normal velocity floor is
 * restored with each event.
 */
package com.drabetro.cloud.widget;

import android.content.Context;
import androidx.viewpager.widget.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.drabetro.zett.R;

import java.lang.reflect.Field;

public class FooterViewPager extends ViewPager {
    private float edgeOffset = 0;
    private MotionEvent downEvent;
    private int minVelocity;
    private boolean stopAtEnd = true;
    private Context context;

    public FooterViewPager(Context context) {
        super(context);
        this.context = context;
    }


    public FooterViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;

    }

    public void setStopAtEnd(boolean toLeft) {
        this.stopAtEnd = toLeft;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Recomputed per event; the leftward drag length in pixels below which moves are
        // rewritten.
        edgeOffset = context.getResources().getDimensionPixelOffset(R.dimen.DIMEN_80_DP);
        float density = getResources().getDisplayMetrics().density;
        // Density-scaled floor, e.g. density 2.0 gives 800 px/s, written back on each event so
        // leaving the guarded page restores it.
        minVelocity = (int) (400 * density);
        setmMinimumVelocity(minVelocity);
        if (getAdapter() != null && getCurrentItem() == getAdapter().getCount() - 2 && stopAtEnd) {
            // Disable flinging to the last page; only a long enough drag may reach it
            setmMinimumVelocity(Integer.MAX_VALUE);
            switch (ev.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    downEvent = MotionEvent.obtain(ev);
                    break;
                case MotionEvent.ACTION_MOVE:
                    float ratioX = ev.getX() - downEvent.getX();
                    float ratioY = ev.getY() - downEvent.getY();
                    if (!(ratioX >= 0)) {
                        if (Math.abs(ratioX) > Math.abs(ratioY)) {
                            // Only leftward, mostly horizontal drags shorter than edgeOffset are
                            // moved: with edgeOffset 200 and a down at x=500, a move to x=400 is
                            // reported at x=700, while one to x=250 passes unchanged.
                            if (ratioX > -edgeOffset) {
                                ev.setLocation(downEvent.getX() + edgeOffset, ev.getY());
                            }
                        }
                    }
                    break;
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Reflective write to ViewPager's private mMinimumVelocity; on failure it prints the stack
     * trace and keeps the old value.
     */
    private void setmMinimumVelocity(int Velocity) {
        Field mField;
        try {
            mField = ViewPager.class.getDeclaredField("mMinimumVelocity");
            mField.setAccessible(true);
            mField.setInt(FooterViewPager.this, Velocity);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // Argument errors from the base class are logged and reported as not intercepting.
        try {
            return super.onInterceptTouchEvent(event);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
        return false;
    }

}

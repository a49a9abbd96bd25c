package com.drabetro.zett.weight;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * A view pager whose page can be dragged up or down: the listener hears how far (as a share of the
 * height), and a drag past a quarter of the height flings the pager out.
 */
public class FloatViewPager extends ViewPager {

    public interface OnPositionChangeListener {
        void onPositionChange(int position, int count, float positionOffset);

        void onFlingOutFinish();
    }

    /** Answers true while the pager is to leave vertical drags to its page. */
    public interface DisallowInterruptHandler {
        boolean disallowInterrupt();
    }

    private OnPositionChangeListener positionListener;
    private DisallowInterruptHandler disallowInterruptHandler;
    private float downY;
    private boolean dragging;

    public FloatViewPager(Context context) {
        super(context);
    }

    public FloatViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPositionListener(OnPositionChangeListener listener) {
        positionListener = listener;
    }

    public void setDisallowInterruptHandler(DisallowInterruptHandler handler) {
        disallowInterruptHandler = handler;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            // Raw Y is used because the pager itself moves during the drag, and a local Y would
            // move with it.
            downY = ev.getRawY();
            dragging = false;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && !dragging
                && (disallowInterruptHandler == null || !disallowInterruptHandler.disallowInterrupt())) {
            // A vertical move over a twentieth of the height takes the gesture; on a 1000 px pager
            // that is 50 px. Smaller moves stay with ViewPager's paging.
            dragging = Math.abs(ev.getRawY() - downY) > getHeight() / 20f;
            if (dragging) return true;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!dragging) return super.onTouchEvent(ev);
        float dy = ev.getRawY() - downY;
        // A zero height reports no share instead of dividing by zero.
        float share = getHeight() == 0 ? 0f : Math.abs(dy) / getHeight();
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                setTranslationY(dy);
                report(share);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                // Past a quarter, the pager stays where it was dragged and the listener finishes
                // the fling. Otherwise it snaps back and reports 0.
                if (share > 0.25f) {
                    if (positionListener != null) positionListener.onFlingOutFinish();
                } else {
                    setTranslationY(0f);
                    report(0f);
                }
                return true;
            default:
                return true;
        }
    }

    private void report(float share) {
        // Nothing is reported before an adapter is set.
        if (positionListener != null && getAdapter() != null) {
            positionListener.onPositionChange(getCurrentItem(), getAdapter().getCount(), share);
        }
    }
}

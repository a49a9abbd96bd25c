package com.drabetro.cloud.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;

/**
 * A header above a content view: a vertical drag hides or shows the header, unless the listener says the content
 * takes the touch (its list is not at the top).
 */
public class StickyLayout extends LinearLayout {
    private GiveUpTouchListener giveUpTouchListener;
    private float lastY;

    public interface GiveUpTouchListener {
        boolean isHeaderAtTop(MotionEvent event);
    }

    public StickyLayout(Context context) {
        this(context, null);
    }

    public StickyLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setOnGiveUpTouchEventListener(GiveUpTouchListener listener) {
        this.giveUpTouchListener = listener;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // A down is never taken, so the children always see the gesture start.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            lastY = event.getY();
            return false;
        }
        if (event.getAction() == MotionEvent.ACTION_MOVE && getChildCount() > 0) {
            float dy = event.getY() - lastY;
            int headerHeight = getChildAt(0).getHeight();
            // getScrollY() is how much of the header is hidden: 0 when fully shown, headerHeight
            // when fully hidden.
            boolean hideHeader = dy < 0 && getScrollY() < headerHeight;
            // A downward drag brings the header back only when the listener says the content is at
            // its top, or when no listener is set.
            boolean showHeader = dy > 0 && getScrollY() > 0 && (giveUpTouchListener == null || giveUpTouchListener.isHeaderAtTop(event));
            return hideHeader || showHeader;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_MOVE && getChildCount() > 0) {
            int headerHeight = getChildAt(0).getHeight();
            // Moving the finger up raises the scroll, and the result is kept within
            // 0..headerHeight. With headerHeight 200 and scroll 150, moving the finger up 80 gives
            // 230, which is kept to 200.
            int target = (int) (getScrollY() - (event.getY() - lastY));
            scrollTo(0, Math.max(0, Math.min(headerHeight, target)));
            lastY = event.getY();
        }
        // Once this layout has taken the gesture, it keeps every event of it.
        return true;
    }
}

package com.drabetro.cloud.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * A scroll view that tells its listener where it scrolled to.
 */
public class CustomScrollView extends ScrollView {
    private OnScrollChangedListener listener;

    public interface OnScrollChangedListener {
        void onScrollChanged(CustomScrollView scrollView, int x, int y, int oldX, int oldY);
    }

    public CustomScrollView(Context context) {
        super(context);
    }

    public CustomScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * One listener at a time: a new one replaces the old, and null stops the calls.
     */
    public void setOnScrollChangeListener(OnScrollChangedListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onScrollChanged(int x, int y, int oldX, int oldY) {
        // The super call runs first, so the view's scroll position is already updated when the
        // listener hears. Offsets are in pixels, new before old.
        super.onScrollChanged(x, y, oldX, oldY);
        if (listener != null) {
            listener.onScrollChanged(this, x, y, oldX, oldY);
        }
    }
}

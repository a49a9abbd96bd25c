/*
 * FrameLayout that hides itself, as INVISIBLE, as soon as any touch event passes through it, while
 * leaving touch dispatch unchanged.
 */
package com.tencent.qqlive.modules.vb.qmtpluginkit.impl.plugin.morepanel.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

public class MorePanelFrameLayout extends FrameLayout {
    public MorePanelFrameLayout(Context context) {
        super(context);
    }

    public MorePanelFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MorePanelFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public MorePanelFrameLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Runs for every intercepted event, including the first down. The super call keeps the
        // usual interception decision, so children still receive the touch.
        this.setVisibility(INVISIBLE);
        return super.onInterceptTouchEvent(ev);
    }
}

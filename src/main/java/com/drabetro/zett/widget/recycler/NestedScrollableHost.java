/*
 * Lets a scrollable first child keep a drag inside a ViewPager2 until the child reaches its own
 * scroll limit. On each intercepted event it finds the nearest ViewPager2 ancestor. If the child
 * can scroll along that pager's axis, it blocks ancestor interception on touch down. Once a move
 * passes the touch slop, it releases the gesture when the drag runs across the pager's axis or the
 * child cannot scroll that way. It only steers ancestors and never intercepts beyond what
 * FrameLayout does.
 */
package com.drabetro.zett.widget.recycler;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewParent;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager2.widget.ViewPager2;


// Make a nested scrollable child work properly when ViewPager2 is using swipe
public final class NestedScrollableHost extends FrameLayout {

    /**
     * This density-scaled distance is how far a finger must move before the gesture counts as a
     * drag; it is read once at construction.
     */
    public final int touchSlop;
    public float downX;
    public float downY;


    public NestedScrollableHost(@NonNull Context context) {
        super(context);
        this.touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
    }

    public NestedScrollableHost(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
    }

    /**
     * Returns null when no ancestor is a ViewPager2, including when the view has no parent.
     */
    private ViewPager2 getParentViewPager() {
        ViewParent v = getParent();
        View view = null;
        if (v instanceof View) {
            view = (View) v;
        }
        while (view != null && !(view instanceof ViewPager2)) {
            ViewParent nextParent = view.getParent();
            if (nextParent instanceof View) {
                view = (View) nextParent;
            } else {
                view = null;
            }
        }
        return (ViewPager2) view;
    }

    private View getChild() {
        return getChildCount() > 0 ? getChildAt(0) : null;
    }

    public final boolean canScrollInDirection(int orientation, float direction) {
        // A positive finger delta scrolls content toward its start, so the sign is flipped: a
        // direction of 40 checks canScroll(-1).
        int sign = (int) -Math.signum(direction);

        switch (orientation) {
            case ViewPager2.ORIENTATION_HORIZONTAL:
                View child = getChild();
                return child != null && child.canScrollHorizontally(sign);
            case ViewPager2.ORIENTATION_VERTICAL:
                View child2 = getChild();
                return child2 != null && child2.canScrollVertically(sign);
            default:
                throw new IllegalArgumentException();
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        ViewPager2 parentViewPager = getParentViewPager();
        if (parentViewPager == null) {
            return super.onInterceptTouchEvent(ev);
        }

        int orientation = parentViewPager.getOrientation();

        // If the child cannot scroll either way along the pager's axis, nothing is blocked and the
        // pager is free to take the gesture.
        if (!canScrollInDirection(orientation, -1.0F) && !canScrollInDirection(orientation, 1.0F)) {
            return super.onInterceptTouchEvent(ev);
        }

        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            this.downX = ev.getX();
            this.downY = ev.getY();
            // getParent() passes the request on upward, so it also reaches the ViewPager2.
            getParent().requestDisallowInterceptTouchEvent(true);
        } else if (ev.getAction() == MotionEvent.ACTION_MOVE) {
            float dx = ev.getX() - this.downX;
            float dy = ev.getY() - this.downY;
            boolean isVpHorizontal = orientation == ViewPager2.ORIENTATION_HORIZONTAL;

            // The delta along the pager's axis counts half. In a horizontal pager with a touch
            // slop of 16, dx 30 and dy 20 scale to 15 and 20, so the drag passes the slop as a
            // vertical one.
            float scaledDx = Math.abs(dx) * (isVpHorizontal ? 0.5f : 1.0f);
            float scaledDy = Math.abs(dy) * (isVpHorizontal ? 1.0f : 0.5f);

            if (scaledDx > (float) this.touchSlop || scaledDy > (float) this.touchSlop) {
                // This is true when the larger scaled delta runs across the pager's axis, and the
                // pager is then allowed to intercept.
                if (isVpHorizontal == (scaledDy > scaledDx)) {
                    getParent().requestDisallowInterceptTouchEvent(false);
                } else {
                    // Along the pager's axis, the child keeps the drag only while it can still
                    // scroll in the finger's direction. For example, dx 60 with dy 20 scales to 30
                    // against 20 and checks canScrollHorizontally(-1).
                    float delta = isVpHorizontal ? dx : dy;
                    if (canScrollInDirection(orientation, delta)) {
                        getParent().requestDisallowInterceptTouchEvent(true);
                    } else {
                        getParent().requestDisallowInterceptTouchEvent(false);
                    }
                }
            }
        }
        return super.onInterceptTouchEvent(ev);
    }
}

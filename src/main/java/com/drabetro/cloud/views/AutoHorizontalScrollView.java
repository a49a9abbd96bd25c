/*
 * A horizontal scroller whose scrollToChild scrolls a chosen child of its single ViewGroup child
 * toward the middle of the visible width. Positions come from each child's measured width and not
 * from its laid-out position.
 */
package com.drabetro.cloud.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;

public class AutoHorizontalScrollView extends HorizontalScrollView {
    public AutoHorizontalScrollView(Context context) {
        super(context);
    }

    public AutoHorizontalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AutoHorizontalScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void scrollToChild(int order) {
        ViewGroup viewGroup = (ViewGroup) getChildAt(0);

        // An out-of-range index is ignored; the first child is assumed to be a ViewGroup holding
        // the items.
        if (order < 0 || order >= viewGroup.getChildCount()) return;
        //计算当前位置之前的总宽度
        int distance = 0;
        View view;
        for (int i = 0; i < order; i++) {
            view = viewGroup.getChildAt(i);
            view.measure(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            distance += view.getMeasuredWidth();
        }

        view = viewGroup.getChildAt(order);
        view.measure(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // The distance now reaches the right edge of the target child, because the loop covered
        // every child before it and this step adds the target.
        distance += view.getMeasuredWidth();

        if (distance < getWidth() / 2) {//如果在左半边
            smoothScrollTo(0, 0);
        } else {
            // Puts the target's right edge at the centre; for example, with four 100px items in a
            // 400px view, order 3 gives 400 and scrolls to 200, while order 0 gives 100, which is
            // less than 200, so it stays at 0.
            smoothScrollTo(distance - getWidth() / 2, 0);
        }

    }
}

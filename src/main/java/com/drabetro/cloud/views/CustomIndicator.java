package com.drabetro.cloud.views;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

/**
 * The dots under the slide pictures, one per picture.
 */
public class CustomIndicator extends LinearLayout {

    public CustomIndicator(Context context) {
        super(context);
    }

    public CustomIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Each call rebuilds every dot. A count of zero or less leaves the row empty.
     */
    public void setCount(int count) {
        removeAllViews();
        // The dots are 6 dp. At density 2 that gives 12 px dots spaced 6 px apart.
        int size = (int) (6 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < count; i++) {
            View dot = new View(getContext());
            GradientDrawable shape = new GradientDrawable();
            shape.setShape(GradientDrawable.OVAL);
            shape.setColor(0xccffffff);
            dot.setBackground(shape);
            LayoutParams params = new LayoutParams(size, size);
            params.leftMargin = size / 2;
            addView(dot, params);
        }
    }
}

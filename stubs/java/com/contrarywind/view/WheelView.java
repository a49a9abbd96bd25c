/*
 * Stand-in for Android-PickerView's WheelView (com.contrarywind:wheelview, which no registry
 * serves): the selected item and the listener told of it. It draws no wheel.
 */
package com.contrarywind.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.contrarywind.listener.OnItemSelectedListener;

public class WheelView extends View {
    public OnItemSelectedListener onItemSelectedListener;
    private int currentItem;

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Always 0 here, unlike the library's wheel, which returns the item scrolled to.
     */
    public final int getCurrentItem() {
        return currentItem;
    }
}

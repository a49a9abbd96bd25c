package com.drabetro.cloud.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * A grid of the subscribed channels (the edit screen reorders them by its own buttons).
 */
public class DragGridView extends GridView {

    public DragGridView(Context context) {
        super(context);
    }

    /**
     * The grid adds nothing to GridView; layouts inflate it through this constructor.
     */
    public DragGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

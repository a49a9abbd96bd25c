package com.drabetro.cloud.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * The grid of the channels that can still be added.
 */
public class DragMoreView extends GridView {

    public DragMoreView(Context context) {
        super(context);
    }

    /**
     * The grid adds nothing to GridView; layouts inflate it here.
     */
    public DragMoreView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

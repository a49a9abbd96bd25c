package com.drabetro.cloud.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * The list of the left menu.
 */
public class DynamicListView extends ListView {

    public DynamicListView(Context context) {
        super(context);
    }

    /**
     * The list adds nothing to ListView; layouts inflate it here.
     */
    public DynamicListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

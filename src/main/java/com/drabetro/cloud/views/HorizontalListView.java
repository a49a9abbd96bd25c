package com.drabetro.cloud.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * A single row of picked photos (a grid with as many columns as items).
 */
public class HorizontalListView extends GridView {

    public HorizontalListView(Context context) {
        super(context);
    }

    public HorizontalListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setAdapter(android.widget.ListAdapter adapter) {
        super.setAdapter(adapter);
        // The column count follows the item count at the time the adapter is set. It is at least
        // 1, so an empty or null adapter still yields a valid grid.
        setNumColumns(adapter == null ? 1 : Math.max(1, adapter.getCount()));
    }
}

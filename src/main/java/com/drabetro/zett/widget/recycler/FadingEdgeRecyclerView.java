/*
 * RecyclerView whose bottom fading edge always has zero strength, so when vertical fading edges
 * are enabled, only the top edge fades.
 */
package com.drabetro.zett.widget.recycler;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

public final class FadingEdgeRecyclerView extends RecyclerView {

    public FadingEdgeRecyclerView(Context context) {
        super(context);
    }

    public FadingEdgeRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public float getBottomFadingEdgeStrength() {
        return 0;
    }
}

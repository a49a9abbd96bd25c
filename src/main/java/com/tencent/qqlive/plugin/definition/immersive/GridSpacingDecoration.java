/*
 * Adds even spacing between the items of a RecyclerView laid out by a GridLayoutManager. It works
 * in either orientation and does nothing for any other layout manager.
 */
package com.tencent.qqlive.plugin.definition.immersive;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class GridSpacingDecoration extends RecyclerView.ItemDecoration {
    private final int mHorizontalSpacing;
    private final int mVerticalSpacing;

    public GridSpacingDecoration(int horizontalSpacing, int verticalSpacing) {
        mHorizontalSpacing = horizontalSpacing;
        mVerticalSpacing = verticalSpacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        // Other layout managers get no offsets, so outRect keeps whatever it already held.
        if (!(layoutManager instanceof GridLayoutManager)) {
            return;
        }
        int position = parent.getChildAdapterPosition(view);

        GridLayoutManager gridLayoutManager = (GridLayoutManager) layoutManager;
        int spanCount = gridLayoutManager.getSpanCount();
        // Index of the item within its row for a vertical grid, or within its column for a
        // horizontal one.
        int column = position % spanCount;

        // The spacing is split so each item gives up the same total width and neighbours meet with
        // one full gap; with spanCount 3 and spacing 30, columns 0, 1 and 2 get left 0/10/20 and
        // right 20/10/0, so each shared edge totals 30.
        int leftSpan = mHorizontalSpacing * column / spanCount;
        int rightSpan = mHorizontalSpacing * (spanCount - 1 - column) / spanCount;

        if (gridLayoutManager.getOrientation() == RecyclerView.VERTICAL) {
            // Items in the first row or column get no leading gap, so spacing appears only between
            // lines, not before the first.
            if (position >= spanCount) {
                outRect.top = mVerticalSpacing;
            }
            outRect.left = leftSpan;
            outRect.right = rightSpan;
        } else {
            // In a horizontal grid the roles swap: the line gap goes on the left and the in-line
            // split goes on top and bottom.
            if (position >= spanCount) {
                outRect.left = mHorizontalSpacing;
            }
            outRect.top = leftSpan;
            outRect.bottom = rightSpan;
        }
    }
}

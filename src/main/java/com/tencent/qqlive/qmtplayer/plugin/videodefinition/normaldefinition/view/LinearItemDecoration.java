/*
 * Item decoration that adds space before the first row, between rows and after the last row of a
 * linear list, along whichever axis the layout manager lays out.
 */
package com.tencent.qqlive.qmtplayer.plugin.videodefinition.normaldefinition.view;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class LinearItemDecoration extends RecyclerView.ItemDecoration {
    private int mFirstItemSpace;
    private int mCommonItemSpace;
    private int mLastItemSpace;



    public LinearItemDecoration(int firstItemSpace, int commonItemSpace, int lastItemSpace) {
        this.mFirstItemSpace = firstItemSpace;
        this.mCommonItemSpace = commonItemSpace;
        this.mLastItemSpace = lastItemSpace;
    }

    /**
     * Leaves the last-item space at 0, so the last row gets only the common gap before it.
     */
    public LinearItemDecoration(int firstItemSpace, int commonItemSpace) {
        this.mFirstItemSpace = firstItemSpace;
        this.mCommonItemSpace = commonItemSpace;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        // Any other layout manager gets the default offsets, which are zero. GridLayoutManager
        // extends LinearLayoutManager, so it takes the path below.
        if (!(layoutManager instanceof LinearLayoutManager)) {
            super.getItemOffsets(outRect, view, parent, state);
            return;
        }

        // With no adapter the count is 0, so count - 1 is -1 and no real position matches the
        // last-row case.
        final int count = (parent.getAdapter() == null) ? 0 : parent.getAdapter().getItemCount();
        final RecyclerView.ViewHolder holder = parent.getChildViewHolder(view);
        final int orientation = ((LinearLayoutManager)layoutManager).getOrientation();

        // Horizontal lists put the gaps left and right, vertical lists put them on top and bottom.
        // With first 10, common 4, last 8 and three items: position 0 gets 10 before it, position
        // 1 gets 4, and position 2 gets 4 before and 8 after. A single item matches the first
        // branch, so it gets no trailing space.
        if (orientation == LinearLayoutManager.HORIZONTAL) {
            if (holder.getAdapterPosition() == 0)  {
                outRect.set(mFirstItemSpace, 0, 0, 0);
            } else if (holder.getAdapterPosition() == count - 1){
                outRect.set(mCommonItemSpace, 0, mLastItemSpace, 0);
            } else {
                outRect.set(mCommonItemSpace, 0, 0, 0);
            }
        } else {
            if (holder.getAdapterPosition() == 0)  {
                outRect.set(0, mFirstItemSpace, 0, 0);
            } else if (holder.getAdapterPosition() == count - 1){
                outRect.set(0, mCommonItemSpace, 0, mLastItemSpace);
            } else {
                outRect.set(0, mCommonItemSpace, 0, 0);
            }
        }
    }

    public int getmCommonItemSpace() {
        return mCommonItemSpace;
    }

    public int getmFirstItemSpace() {
        return mFirstItemSpace;
    }

    public int getmLastItemSpace() {
        return mLastItemSpace;
    }

    /**
     * Setters change only the value used in later layout passes; this class requests no new layout
     * itself.
     */
    public void setmCommonItemSpace(int mCommonItemSpace) {
        this.mCommonItemSpace = mCommonItemSpace;
    }

    public void setmFirstItemSpace(int mFirstItemSpace) {
        this.mFirstItemSpace = mFirstItemSpace;
    }

    public void setmLastItemSpace(int mLastItemSpace) {
        this.mLastItemSpace = mLastItemSpace;
    }
}

package com.drabetro.cloud.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ExpandableListView;

/**
 * An expandable list that keeps the header of the group at its top pinned while the group's rows scroll under it;
 * the listener gives the header view and fills it for a group.
 */
public class PinnedHeaderExpandableListView extends ExpandableListView implements AbsListView.OnScrollListener {
    private HeaderUpdateListener headerUpdateListener;
    private View pinnedHeader;
    private AbsListView.OnScrollListener scrollListener;
    private boolean groupClickExpands = true;

    public interface HeaderUpdateListener {
        View getPinnedHeader();

        void onHeaderUpdate(View header, int group);
    }

    public PinnedHeaderExpandableListView(Context context) {
        this(context, null);
    }

    public PinnedHeaderExpandableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // This goes to super because this class's override only stores the listener. The list
        // itself stays registered and passes each scroll on after updating the header.
        super.setOnScrollListener(this);
    }

    public void setOnHeaderUpdateListener(HeaderUpdateListener listener) {
        this.headerUpdateListener = listener;
        // The header view is asked for once, here; a null listener removes the header.
        pinnedHeader = listener == null ? null : listener.getPinnedHeader();
        requestLayout();
    }

    /** A tap on a group header goes to the listener; expands tells whether the group also opens and closes. */
    public void setOnGroupClickListener(final OnGroupClickListener listener, boolean expands) {
        groupClickExpands = expands;
        super.setOnGroupClickListener(new OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                boolean handled = listener != null && listener.onGroupClick(parent, v, groupPosition, id);
                // Returning true stops the list's own expand and collapse. A group therefore
                // toggles only when expands is true and the given listener did not handle the tap.
                return handled || !groupClickExpands;
            }
        });
    }

    @Override
    public void setOnScrollListener(AbsListView.OnScrollListener listener) {
        this.scrollListener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (pinnedHeader != null) {
            // The header is never added as a child, so it is measured, laid out and drawn by hand
            // here and below.
            measureChild(pinnedHeader, widthMeasureSpec, heightMeasureSpec);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (pinnedHeader != null) {
            // The header always sits at the top left and is never offset.
            pinnedHeader.layout(0, 0, pinnedHeader.getMeasuredWidth(), pinnedHeader.getMeasuredHeight());
        }
    }

    @Override
    protected void dispatchDraw(android.graphics.Canvas canvas) {
        super.dispatchDraw(canvas);
        // Drawing after the children keeps the header on top of the rows; an empty list shows no
        // header.
        if (pinnedHeader != null && getChildCount() > 0) {
            drawChild(canvas, pinnedHeader, getDrawingTime());
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (scrollListener != null) {
            scrollListener.onScrollStateChanged(view, scrollState);
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (pinnedHeader != null && headerUpdateListener != null && totalItemCount > 0) {
            // A position outside any group, such as a list header, gives a negative group, and the
            // header is then left as it was.
            int group = getPackedPositionGroup(getExpandableListPosition(firstVisibleItem));
            if (group >= 0) {
                headerUpdateListener.onHeaderUpdate(pinnedHeader, group);
            }
        }
        if (scrollListener != null) {
            scrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        }
    }
}

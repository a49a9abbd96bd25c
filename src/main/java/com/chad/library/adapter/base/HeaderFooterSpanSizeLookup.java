package com.chad.library.adapter.base;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.GridLayoutManager.SpanSizeLookup;

/**
 * Span lookup that sizes four fixed view types itself and delegates all other types to the delegate.
 */
public final class HeaderFooterSpanSizeLookup extends SpanSizeLookup {
    public final BaseQuickAdapter adapter;
    public final SpanSizeLookup delegate;
    public final GridLayoutManager gridLayoutManager;

    /**
     * delegate must not be null, because every view type outside the four fixed ones calls it.
     */
    public HeaderFooterSpanSizeLookup(BaseQuickAdapter adapter, GridLayoutManager gridLayoutManager, SpanSizeLookup delegate) {
        super();
        this.adapter = adapter;
        this.gridLayoutManager = gridLayoutManager;
        this.delegate = delegate;
    }

    @Override
    public final int getSpanSize(int position) {
        int itemViewType = this.adapter.getItemViewType(position);
        // These four view types take the span count of gridLayoutManager as their span size; every other type defers to the
        // delegate.
        if (itemViewType == BaseQuickAdapter.EMPTY_VIEW || itemViewType == BaseQuickAdapter.HEADER_VIEW || itemViewType == BaseQuickAdapter.FOOTER_VIEW || itemViewType == BaseQuickAdapter.LOAD_MORE_VIEW) {
            // Taking the full span count puts each empty, header, footer or load-more item alone
            // on its row, e.g. span count 3 gives span size 3.
            return this.gridLayoutManager.getSpanCount();
        }
        return this.delegate.getSpanSize(position);
    }
}

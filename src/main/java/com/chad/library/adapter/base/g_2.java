package com.chad.library.adapter.base;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.GridLayoutManager.SpanSizeLookup;

/**
 * Span lookup that sizes four fixed view types itself and delegates all other types to e.
 */
public final class g_2 extends SpanSizeLookup {
    public final BaseQuickAdapter c;
    public final SpanSizeLookup e;
    public final GridLayoutManager d;

    public g_2(BaseQuickAdapter adapter, GridLayoutManager gridLayoutManager, SpanSizeLookup delegate) {
        super();
        this.c = adapter;
        this.d = gridLayoutManager;
        this.e = delegate;
    }

    @Override
    public final int getSpanSize(int i) {
        int itemViewType = this.c.getItemViewType(i);
        // These four view types take the span count of this.d as their span size; every other type defers to the
        // delegate.
        if (itemViewType == 268436821 || itemViewType == 268435729 || itemViewType == 268436275 || itemViewType == 268436002) {
            return this.d.getSpanCount();
        }
        return this.e.getSpanSize(i);
    }
}

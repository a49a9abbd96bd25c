package com.chad.library.adapter.base;

import androidx.appcompat.app.e0_2;
import androidx.recyclerview.widget.GridLayoutManager;

/**
 * Span lookup that sizes four fixed view types itself and delegates all other types to e.
 */
public final class g_2 extends e0_2 {
    public final h_2 c;
    public final e0_2 e;
    public final GridLayoutManager d;

    public g_2(h_2 adapter, GridLayoutManager gridLayoutManager, e0_2 delegate) {
        super();
        this.c = adapter;
        this.d = gridLayoutManager;
        this.e = delegate;
    }

    @Override
    public final int i(int i) {
        int itemViewType = this.c.getItemViewType(i);
        // These four view types take this.d.b as their span size; every other type defers to the
        // delegate.
        if (itemViewType == 268436821 || itemViewType == 268435729 || itemViewType == 268436275 || itemViewType == 268436002) {
            return this.d.b;
        }
        return this.e.i(i);
    }
}

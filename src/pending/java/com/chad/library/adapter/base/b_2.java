package com.chad.library.adapter.base;

import android.view.View;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.tencent.qapmsdk.impl.instrumentation.QAPMActionInstrumentation;

/**
 * Click listener that forwards a child click to the item provider, paired with QAPM enter and exit
 * calls.
 */
public final class b_2 implements View.OnClickListener {
    public final e_2 b;
    public final BaseViewHolder c;
    public final com.chad.library.adapter.base.provider.a_2 d;

    public b_2(e_2 adapter, BaseViewHolder baseViewHolder, com.chad.library.adapter.base.provider.a_2 itemProvider) {
        this.b = adapter;
        this.c = baseViewHolder;
        this.d = itemProvider;
    }

    @Override
    public final void onClick(View view) {
        QAPMActionInstrumentation.onClickEventEnter(view, this);
        h_2 adapter = this.b;
        BaseViewHolder baseViewHolder = this.c;
        int adapterPosition = baseViewHolder.getAdapterPosition();
        // -1 means the holder has no adapter position, so the handler returns before indexing into
        // a.
        if (adapterPosition == -1) {
            QAPMActionInstrumentation.onClickEventExit();
            return;
        }
        // Subtracts one when m() is true, e.g. adapter position 3 becomes index 2 in a.
        int size = adapterPosition - (adapter.m() ? 1 : 0);
        // Throws NullPointerException here if view is null, before the provider is called.
        view.getClass();
        this.d.onChildClick(baseViewHolder, view, adapter.a.get(size), size);
        QAPMActionInstrumentation.onClickEventExit();
    }
}

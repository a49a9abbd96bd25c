/*
 * Routes a long click on a child view of a provider item to the provider's onChildLongClick, after
 * converting the holder's adapter position into a data index that skips the header row. A holder
 * without a position yields false, so the long click stays unconsumed; otherwise the provider's
 * boolean decides whether Android treats it as handled.
 */
package com.chad.library.adapter.base;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.tencent.qapmsdk.impl.instrumentation.QAPMActionInstrumentation;

/**
 * Long-click counterpart of ProviderChildClickListener; it returns the provider's result as the consumed flag.
 */
public final class ProviderChildLongClickListener implements View.OnLongClickListener {
    public final BaseProviderMultiAdapter adapter;
    public final BaseViewHolder viewHolder;
    public final BaseItemProvider itemProvider;

    public ProviderChildLongClickListener(BaseProviderMultiAdapter adapter, BaseViewHolder baseViewHolder, BaseItemProvider itemProvider) {
        this.adapter = adapter;
        this.viewHolder = baseViewHolder;
        this.itemProvider = itemProvider;
    }

    @Override
    public final boolean onLongClick(View view) {
        QAPMActionInstrumentation.onLongClickEventEnter(view, this);
        BaseQuickAdapter adapter = this.adapter;
        BaseViewHolder baseViewHolder = this.viewHolder;
        // Looked up on each long click, so the index reflects the adapter's current contents.
        int adapterPosition = baseViewHolder.getAdapterPosition();
        if (adapterPosition == RecyclerView.NO_POSITION) {
            QAPMActionInstrumentation.onLongClickEventExit();
            return false;
        }
        // Subtracts one when hasHeaderLayout() is true, e.g. position 5 reads element 4 of the data.
        int size = adapterPosition - (adapter.hasHeaderLayout() ? 1 : 0);
        // A null view throws NullPointerException here, before the provider sees it.
        view.getClass();
        boolean onChildLongClick = this.itemProvider.onChildLongClick(baseViewHolder, view, adapter.getData().get(size), size);
        // Instrumentation is closed before returning so the enter call is always matched, on both
        // paths.
        QAPMActionInstrumentation.onLongClickEventExit();
        return onChildLongClick;
    }
}

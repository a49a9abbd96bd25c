/*
 * Handles a click on a child view inside a provider-based RecyclerView item. It reads the holder's
 * adapter position when the click happens, turns it into a data index by allowing for a header
 * row, and passes the holder, view, data element and index to the item provider's onChildClick.
 * QAPM enter and exit calls bracket both the early return and the normal path.
 */
package com.chad.library.adapter.base;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.tencent.qapmsdk.impl.instrumentation.QAPMActionInstrumentation;

public final class ProviderChildClickListener implements View.OnClickListener {
    public final BaseProviderMultiAdapter adapter;
    /**
     * The holder is kept rather than a fixed position, so the position is looked up on each click.
     */
    public final BaseViewHolder viewHolder;
    public final BaseItemProvider itemProvider;

    public ProviderChildClickListener(BaseProviderMultiAdapter adapter, BaseViewHolder baseViewHolder, BaseItemProvider itemProvider) {
        this.adapter = adapter;
        this.viewHolder = baseViewHolder;
        this.itemProvider = itemProvider;
    }

    @Override
    public final void onClick(View view) {
        QAPMActionInstrumentation.onClickEventEnter(view, this);
        BaseQuickAdapter adapter = this.adapter;
        BaseViewHolder baseViewHolder = this.viewHolder;
        // Read at click time, so items inserted or moved since binding still map to their current
        // data index.
        int adapterPosition = baseViewHolder.getAdapterPosition();
        // -1 means the holder has no adapter position, so the handler returns before indexing into
        // the data.
        if (adapterPosition == RecyclerView.NO_POSITION) {
            // Closes the instrumentation bracket opened above before leaving early.
            QAPMActionInstrumentation.onClickEventExit();
            return;
        }
        // Subtracts one when hasHeaderLayout() is true, e.g. adapter position 3 becomes index 2 of the data.
        int size = adapterPosition - (adapter.hasHeaderLayout() ? 1 : 0);
        // Dereferences view so a null view fails with NullPointerException before the provider is
        // called.
        view.getClass();
        this.itemProvider.onChildClick(baseViewHolder, view, adapter.getData().get(size), size);
        QAPMActionInstrumentation.onClickEventExit();
    }
}

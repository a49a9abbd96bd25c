/*
 * Long-click listener whose behavior is chosen by the int given to the constructor: 0 dispatches
 * to the object stored for the holder's view type in the adapter's lazily built SparseArray, and
 * any other value calls the adapter's OnItemLongClickListener. Both paths read the holder's
 * adapter position at click time, return false when it is -1, and subtract one when m() is true
 * before using it as an index. QAPM long-click enter and exit calls bracket each path, and the
 * returned boolean tells Android whether the long click was consumed.
 */
package com.chad.library.adapter.base;

import android.util.SparseArray;
import android.view.View;

import com.chad.library.adapter.base.listener.OnItemLongClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.tencent.qapmsdk.impl.instrumentation.QAPMActionInstrumentation;

import kotlin.Lazy;

public final class d_2 implements View.OnLongClickListener {
    /**
     * Branch selector for onLongClick: 0 takes the view-type dispatch, every other value takes the
     * item listener path.
     */
    public final int b;
    public final h_2 d;
    public final BaseViewHolder c;

    public d_2(h_2 baseQuickAdapter, BaseViewHolder baseViewHolder, int i) {
        this.b = i;
        this.d = baseQuickAdapter;
        this.c = baseViewHolder;
    }

    @Override
    public final boolean onLongClick(View view) {
        switch (this.b) {
            case 0:
                // Case 0 requires d to be an e_2 instance; any other h_2 throws ClassCastException
                // here.
                e_2 adapter = (e_2) this.d;
                QAPMActionInstrumentation.onLongClickEventEnter(view, this);
                BaseViewHolder baseViewHolder = this.c;
                int adapterPosition = baseViewHolder.getAdapterPosition();
                if (adapterPosition == -1) {
                    QAPMActionInstrumentation.onLongClickEventExit();
                    return false;
                }
                // For example, adapter position 4 with m() true gives index 3.
                int position = adapterPosition - (adapter.m() ? 1 : 0);
                int itemViewType = baseViewHolder.getItemViewType();
                // getValue() builds n's SparseArray on first use; the holder's view type selects
                // the entry, and a type with no entry yields null, which makes the next call
                // throw.
                SparseArray sparseArray = (SparseArray) ((Lazy) adapter.n).getValue();
                view.getClass();
                boolean onLongClick = ((com.chad.library.adapter.base.provider.a_2) sparseArray.get(itemViewType))
                        .onLongClick(baseViewHolder, view, adapter.a.get(position), position);
                QAPMActionInstrumentation.onLongClickEventExit();
                return onLongClick;
            default:
                h_2 baseQuickAdapter = this.d;
                QAPMActionInstrumentation.onLongClickEventEnter(view, this);
                int adapterPosition2 = this.c.getAdapterPosition();
                if (adapterPosition2 == -1) {
                    QAPMActionInstrumentation.onLongClickEventExit();
                    return false;
                }
                // Only passed to the listener as a position; this path reads no data list.
                int position2 = adapterPosition2 - (baseQuickAdapter.m() ? 1 : 0);
                view.getClass();
                // Returns g's answer when g is set; without a listener the long click is left
                // unconsumed.
                OnItemLongClickListener onItemLongClickListener = baseQuickAdapter.g;
                if (onItemLongClickListener != null) {
                    boolean onItemLongClick = onItemLongClickListener.onItemLongClick(baseQuickAdapter, view, position2);
                    QAPMActionInstrumentation.onLongClickEventExit();
                    return onItemLongClick;
                }
                QAPMActionInstrumentation.onLongClickEventExit();
                return false;
        }
    }
}

package com.chad.library.adapter.base;

import android.util.SparseArray;
import android.view.View;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.tencent.qapmsdk.impl.instrumentation.QAPMActionInstrumentation;

import app.adapter.listener.OnItemClickListener;

import kotlin.Lazy;

/**
 * Click listener whose constructor int picks one of three routes: 0 notifies the adapter's f
 * listener, 1 notifies its h listener, and any other value dispatches to the object stored for the
 * holder's view type in the adapter's lazily built SparseArray. Each route reads the holder's
 * adapter position on click, stops when it is -1, and subtracts one when m() is true to get the
 * index it reports. QAPM enter and exit calls wrap every route, and each case ends in break, so no
 * route falls into the next.
 */
public final class f_2 implements View.OnClickListener {
    /**
     * Route selector for onClick: 0 and 1 choose the f and h listeners, anything else the
     * view-type dispatch.
     */
    public final int b;
    public final h_2 c;
    public final BaseViewHolder d;

    public f_2(h_2 baseQuickAdapter, BaseViewHolder baseViewHolder, int i) {
        this.b = i;
        this.c = baseQuickAdapter;
        this.d = baseViewHolder;
    }

    @Override
    public final void onClick(View view) {
        switch (this.b) {
            case 0:
                QAPMActionInstrumentation.onClickEventEnter(view, this);
                // Read at click time, so the reported index matches the adapter's current
                // contents; with m() true, position 2 is reported as 1.
                int adapterPosition1 = this.d.getAdapterPosition();
                if (adapterPosition1 == -1) {
                    QAPMActionInstrumentation.onClickEventExit();
                    break;
                } else {
                    int position1 = adapterPosition1 - (this.c.m() ? 1 : 0);
                    // A null view throws NullPointerException here, before any listener runs.
                    view.getClass();
                    OnItemClickListener onItemClickListener1 = this.c.f;
                    // With no f listener set the click is ignored, though the exit call below
                    // still runs.
                    if (onItemClickListener1 != null) {
                        onItemClickListener1.onItemClick(this.c, view, position1);
                    }
                    QAPMActionInstrumentation.onClickEventExit();
                    break;
                }
            case 1:
                QAPMActionInstrumentation.onClickEventEnter(view, this);
                int adapterPosition2 = this.d.getAdapterPosition();
                if (adapterPosition2 == -1) {
                    QAPMActionInstrumentation.onClickEventExit();
                    break;
                } else {
                    int position2 = adapterPosition2 - (this.c.m() ? 1 : 0);
                    view.getClass();
                    // Same steps as case 0, but the h listener receives the click.
                    OnItemClickListener onItemClickListener = this.c.h;
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(this.c, view, position2);
                    }
                    QAPMActionInstrumentation.onClickEventExit();
                    break;
                }
            default:
                // The default route requires c to be an e_2 instance; any other h_2 throws
                // ClassCastException.
                e_2 adapter = (e_2) this.c;
                QAPMActionInstrumentation.onClickEventEnter(view, this);
                BaseViewHolder baseViewHolder = this.d;
                int adapterPosition = baseViewHolder.getAdapterPosition();
                if (adapterPosition == -1) {
                    QAPMActionInstrumentation.onClickEventExit();
                    break;
                } else {
                    int position3 = adapterPosition - (adapter.m() ? 1 : 0);
                    int itemViewType = baseViewHolder.getItemViewType();
                    // getValue() builds n's SparseArray on first use; a view type with no entry
                    // yields null and the onClick call below throws.
                    SparseArray sparseArray = (SparseArray) ((Lazy) adapter.n).getValue();
                    view.getClass();
                    ((com.chad.library.adapter.base.provider.a_2) sparseArray.get(itemViewType))
                            .onClick(baseViewHolder, view, adapter.a.get(position3), position3);
                    // Closes the bracket opened at the top of this route before the switch ends.
                    QAPMActionInstrumentation.onClickEventExit();
                    break;
                }
        }
    }
}

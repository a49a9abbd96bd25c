package com.drabetro.cloud.adapters;

import androidx.recyclerview.widget.RecyclerView;

import android.view.View;

/**
 * A RecyclerView adapter whose items tell a listener when they are tapped.
 */
public abstract class BaseItemAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
    protected OnItemClickListener onItemClickListener;

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    /** Makes the item view tell the listener of taps at its position. */
    protected void bindClick(final VH holder) {
        // The position is read at tap time, so a holder moved since binding reports where it is
        // now.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    // This can be RecyclerView.NO_POSITION (-1) if the item was removed before the
                    // tap.
                    onItemClickListener.onItemClick(v, holder.getAdapterPosition());
                }
            }
        });
    }
}

package com.drabetro.cloud.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.drabetro.cloud.entities.PlatformDetailEntity;
import com.drabetro.cloud.views.IndividuationPlatformView;

import java.util.ArrayList;
import java.util.List;

/**
 * The platform account cards of the personalised page: a tap opens one, its follow button follows it.
 */
public class PlatformAdapter extends BaseItemAdapter<PlatformAdapter.Holder> {
    private Context context;
    private List<PlatformDetailEntity> items = new ArrayList<>();
    private IndividuationPlatformView.OnFollowClickListener followClickListener;

    public PlatformAdapter(Context context) {
        this.context = context;
    }

    public void setData(Context context, List<PlatformDetailEntity> items) {
        this.context = context;
        // A null list becomes empty. A given list is kept as it is, not copied.
        this.items = items == null ? new ArrayList<PlatformDetailEntity>() : items;
        notifyDataSetChanged();
    }

    public void setOnFollowClickListener(IndividuationPlatformView.OnFollowClickListener listener) {
        this.followClickListener = listener;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView card = new TextView(context);
        card.setPadding(24, 24, 24, 24);
        Holder holder = new Holder(card);
        // Click handling is bound once per holder, here and not on every bind.
        bindClick(holder);
        return holder;
    }

    @Override
    public void onBindViewHolder(final Holder holder, int position) {
        ((TextView) holder.itemView).setText(items.get(position).getName());
        // A long press is the follow action. The position is read when the press happens, since
        // the bound position can be stale after moves.
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (followClickListener != null) {
                    followClickListener.onFollowClick(v, holder.getAdapterPosition());
                }
                // Returning true consumes the long press, so no click follows it.
                return true;
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        Holder(View view) {
            super(view);
        }
    }
}

/*
 * Backs a RecyclerView with its own list of items of type T. Each holder is handed its position
 * and item on bind, and subclasses supply the holders.
 */
package com.tencent.qqlive.qmtplayer.plugin.videodefinition.item;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public abstract class BasePlayerQualityAdapter<T> extends RecyclerView.Adapter<BasePlayerQualityVH<T>> {

    protected final List<T> mDataList = new ArrayList<>();

    @Override
    public int getItemCount() {
        return mDataList.size();
    }

    @Override
    public void onBindViewHolder(BasePlayerQualityVH<T> holder, int position) {
        holder.onBind(position, mDataList.get(position));
    }

    /**
     * Copies the items into the adapter's own list, so later structural changes to the caller's
     * list do not show here. A null list just empties it, and every row is always rebound.
     */
    public void refreshData(List<T> dataList) {
        mDataList.clear();
        if(dataList != null) {
            mDataList.addAll(dataList);
        }
        notifyDataSetChanged();
    }
}

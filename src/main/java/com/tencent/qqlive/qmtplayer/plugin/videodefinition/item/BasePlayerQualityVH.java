/*
 * Base row holder whose constructor runs the subclass hook onCreate; the adapter then feeds onBind
 * each row's position and item.
 */
package com.tencent.qqlive.qmtplayer.plugin.videodefinition.item;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public abstract class BasePlayerQualityVH<T> extends RecyclerView.ViewHolder {

    protected int mItemCount;

    public BasePlayerQualityVH(View itemView) {
        super(itemView);
        // Runs inside the superclass constructor, before subclass field initializers and
        // constructor bodies, so onCreate cannot rely on them.
        onCreate();
    }

    public abstract void onBind(int position, T data);
    public void setTotalItemCount(int itemCount) {
        mItemCount = itemCount;
    }
    public abstract void onCreate();
}

package com.drabetro.cloud.adapters;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.drabetro.cloud.entities.SlideNewItem;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * The pictures of the slide news cards.
 */
public class SlideNewsAdapter extends BaseItemAdapter<SlideNewsAdapter.Holder> {
    private Context context;
    private List<SlideNewItem> items = new ArrayList<>();

    public SlideNewsAdapter(Context context) {
        this.context = context;
    }

    public void setData(Context context, List<SlideNewItem> items) {
        this.context = context;
        // A null list becomes empty. A given list is kept as it is, not copied.
        this.items = items == null ? new ArrayList<SlideNewItem>() : items;
        notifyDataSetChanged();
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        ImageView image = new ImageView(context);
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // Once the parent is laid out, each card is as wide as it. Before layout the width is 0,
        // so MATCH_PARENT is used instead.
        image.setLayoutParams(new RecyclerView.LayoutParams(parent.getWidth() > 0 ? parent.getWidth() : RecyclerView.LayoutParams.MATCH_PARENT,
                RecyclerView.LayoutParams.MATCH_PARENT));
        Holder holder = new Holder(image);
        bindClick(holder);
        return holder;
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        // A recycled ImageView is given the new item's thumb on every bind.
        ImageLoader.getInstance().displayImage(items.get(position).getThumb(), (ImageView) holder.itemView);
        // The title becomes the content description, since the card shows only a picture.
        holder.itemView.setContentDescription(items.get(position).getTitle());
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        Holder(ImageView view) {
            super(view);
        }
    }
}

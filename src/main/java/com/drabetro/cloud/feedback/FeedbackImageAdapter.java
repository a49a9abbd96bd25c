package com.drabetro.cloud.feedback;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.drabetro.zett.R;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * The pictures of a feedback; when editable, a last "add" cell asks the screen for more.
 */
public class FeedbackImageAdapter extends RecyclerView.Adapter<FeedbackImageAdapter.Holder> {
    private final Context context;
    private final List<String> images;
    private final boolean editable;
    private ImageAddListener imageAddListener;

    public interface ImageAddListener {
        void onAddImageClick();
    }

    public FeedbackImageAdapter(Context context, List<String> images, boolean editable) {
        this.context = context;
        this.images = images;
        this.editable = editable;
    }

    public void setImageAddListener(ImageAddListener listener) {
        this.imageAddListener = listener;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Each cell is a bare ImageView, so the holder keeps no child views.
        ImageView image = new ImageView(context);
        // 72 dp in pixels, truncated: at density 3.0 this is 216 px, and at 1.5 it is 108.
        int size = (int) (72 * context.getResources().getDisplayMetrics().density);
        image.setLayoutParams(new RecyclerView.LayoutParams(size, size));
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return new Holder(image);
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        ImageView image = (ImageView) holder.itemView;
        // Position images.size() exists only when editable, because getItemCount adds one cell for
        // that case.
        if (position == images.size()) {
            image.setImageResource(R.drawable.picture_no_selected);
            image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Checked on each click, so a listener set after binding still takes effect.
                    if (imageAddListener != null) {
                        imageAddListener.onAddImageClick();
                    }
                }
            });
        } else {
            String path = images.get(position);
            ImageLoader.getInstance().displayImage(path.startsWith("/") ? "file://" + path : path, image);
            // Clears the listener, since a recycled holder may have been the add cell before.
            image.setOnClickListener(null);
        }
    }

    @Override
    public int getItemCount() {
        // A null list shows no cells, not even the add cell.
        return images == null ? 0 : images.size() + (editable ? 1 : 0);
    }

    static class Holder extends RecyclerView.ViewHolder {
        Holder(View view) {
            super(view);
        }
    }
}

package util;

import android.text.TextUtils;
import android.view.View;

import com.bumptech.glide.Glide;
import com.drabetro.zett.video.adapter.VideoListAdapter;

/**
 * A list item's adapter and view holder as handed to its stream view, with the item's detail
 * reference and bean; switchSource moves the holder's player to another stream.
 */
public final class HolderPair {
    public final Object adapter;
    public final Object viewHolder;
    public final Object itemRef;
    public final Object bean;

    public HolderPair(Object adapter, Object viewHolder, Object itemRef, Object bean) {
        this.adapter = adapter;
        this.viewHolder = viewHolder;
        this.itemRef = itemRef;
        this.bean = bean;
    }

    /**
     * Shows the stream's cover, then plays url; an empty url only stops what is playing.
     */
    public final void switchSource(String url, String imageUrl) {
        // viewHolder must be a VideoListHolder; any other type throws ClassCastException.
        VideoListAdapter.VideoListHolder holder = (VideoListAdapter.VideoListHolder) viewHolder;
        Glide.with(holder.getMCover()).load(imageUrl).into(holder.getMCover());
        // The cover is made visible in both branches, and this method never hides it.
        holder.getMCover().setVisibility(View.VISIBLE);
        if (TextUtils.isEmpty(url)) {
            if (holder.getMVideoPlayer().isPlaying()) {
                holder.getMVideoPlayer().stopPlay();
            }
        } else {
            holder.getMVideoPlayer().openByUrl(url, true);
        }
    }
}

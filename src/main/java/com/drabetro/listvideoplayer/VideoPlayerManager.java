package com.drabetro.listvideoplayer;

import android.widget.ListView;

import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * The list video player as the list item views call it.
 */
public class VideoPlayerManager {
    private static final VideoPlayerManager instance = new VideoPlayerManager();

    public static VideoPlayerManager getInstance() {
        return instance;
    }

    public void play(ListView listView, int containerId, int position, String url, String title, String thumb, ImageLoader imageLoader,
                     boolean isLive) {
        // Any playing list video stops first, even when this row is off screen.
        ListVideoPlayerManager.getInstance().playVideo(listView, containerId, position, url, title, thumb, imageLoader, isLive);
    }
}

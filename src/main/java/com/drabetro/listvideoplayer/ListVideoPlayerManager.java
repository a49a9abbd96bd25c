package com.drabetro.listvideoplayer;

import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.MediaController;
import android.widget.VideoView;

import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * Plays a video inside a row of a news list (in the row's video container); one at a time.
 */
public class ListVideoPlayerManager {
    private static final ListVideoPlayerManager instance = new ListVideoPlayerManager();
    private VideoView videoView;

    public static ListVideoPlayerManager getInstance() {
        return instance;
    }

    /** Plays url in the container of the row at position (a live stream has no end). */
    public void playVideo(ListView listView, int containerId, int position, String url, String title, String thumb, ImageLoader imageLoader,
                          boolean isLive) {
        // The earlier video stops first, even when this one cannot be placed, so at most one
        // plays.
        release();
        // List children are counted from the first visible row, headers included. For example,
        // position 5, one header and first visible 3 give child 3. A row off screen gives null,
        // and nothing plays.
        View row = listView.getChildAt(position + listView.getHeaderViewsCount() - listView.getFirstVisiblePosition());
        View container = row == null ? null : row.findViewById(containerId);
        if (!(container instanceof ViewGroup)) {
            return;
        }
        videoView = new VideoView(listView.getContext());
        // Live streams get no controller, as they have no end to seek in.
        if (!isLive) {
            videoView.setMediaController(new MediaController(listView.getContext()));
        }
        ((ViewGroup) container).addView(videoView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT));
        videoView.setVideoURI(Uri.parse(url));
        videoView.start();
    }

    /** Stops the playing video and takes it out of its row. */
    public void release() {
        if (videoView != null) {
            videoView.stopPlayback();
            if (videoView.getParent() instanceof ViewGroup) {
                ((ViewGroup) videoView.getParent()).removeView(videoView);
            }
            // null marks that nothing is playing.
            videoView = null;
        }
    }
}

package com.drabetro.listvideoplayer;

/**
 * The list video player's settings; release stops the video a list plays (when its screen goes).
 */
public class ListVideoConfig {
    private static final ListVideoConfig instance = new ListVideoConfig();

    public static ListVideoConfig getInstance() {
        return instance;
    }

    public void release() {
        // Stops and removes the list video playing, if any.
        ListVideoPlayerManager.getInstance().release();
    }
}

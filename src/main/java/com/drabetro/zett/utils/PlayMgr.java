package com.drabetro.zett.utils;

import android.media.MediaPlayer;

/**
 * The one player the translate screens speak their results with.
 */
public class PlayMgr {
    private static PlayMgr instance;
    /**
     * Every caller gets this same player. AudioMgr resets it for each request, so a new request
     * cuts off the one playing.
     */
    private final MediaPlayer mediaPlayer = new MediaPlayer();

    public static synchronized PlayMgr getInstance() {
        if (instance == null) instance = new PlayMgr();
        return instance;
    }

    public MediaPlayer getMediaPlayer() {
        return mediaPlayer;
    }
}

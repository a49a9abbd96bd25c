package com.drabetro.zett.utils;

import android.media.MediaPlayer;

/**
 * Speaks an audio address with PlayMgr's player: success() once it starts, playover() when it ends or
 * fails.
 */
public class AudioMgr {

    public interface SuccessListener {
        void success();

        void playover();
    }

    public static void startPlayVoice(String url, SuccessListener listener) {
        MediaPlayer player = PlayMgr.getInstance().getMediaPlayer();
        try {
            // The shared player is reset first so it can take a new source while an earlier result
            // is still playing. The listeners are replaced, so only the latest caller is told.
            player.reset();
            player.setOnPreparedListener(mp -> {
                mp.start();
                listener.success();
            });
            player.setOnCompletionListener(mp -> listener.playover());
            player.setOnErrorListener((mp, what, extra) -> {
                listener.playover();
                // Returning true marks the error handled, so no completion follows and playover()
                // comes once.
                return true;
            });
            player.setDataSource(url);
            player.prepareAsync();
        } catch (Exception e) {
            // A failing setDataSource also ends in playover(), with no success().
            listener.playover();
        }
    }
}

/*
 * Builds the MediaPlayer for system playback. It prefers one from the creator registered with
 * TPAndroidMediaPlayerInjector, and otherwise falls back to a TPMediaPlayer tagged with the
 * caller's log tag.
 */
package com.tencent.thumbplayer.core.mediaplayer;

import android.media.MediaPlayer;

import com.tencent.thumbplayer.api.player.TPAndroidMediaPlayerInjector;
import com.tencent.thumbplayer.core.utils.TPNativeLog;

public class TPAndroidMediaPlayerFactory {
    public static MediaPlayer createPlayer(String TAG) {
        MediaPlayer mediaPlayer;

        TPAndroidMediaPlayerInjector.ITPAndroidMediaPlayerCreator creator = TPAndroidMediaPlayerInjector
                .getInstance()
                .getAndroidMediaPlayerCreator();

        if (creator != null) {
            mediaPlayer = creator.createPlayer();
        } else {
            mediaPlayer = null;
        }

        // Both a missing creator and a creator that returns null lead to the fallback, so this
        // method never returns null.
        if (mediaPlayer != null) {
            TPNativeLog.printLog(2, TAG, "create injected android media player");
            return mediaPlayer;
        }

        return new TPMediaPlayer(TAG);
    }
}

package com.drabetro.zett.utils;

import android.media.AudioAttributes;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;

import com.drabetro.zett.floatingview.EnFloatingView;
import com.drabetro.zett.floatingview.FloatingView;

/**
 * The older app's one audio player, shared by the list, the audio page and the floating player: it plays
 * one address at a time and reports the played seconds once a second to its listener and to the floating
 * player. Durations and positions are given in seconds.
 */
public class MediaPlayerInstance {
    /**
     * Created on the first getIntance call, which is synchronized so only one instance is made.
     */
    private static MediaPlayerInstance instance;

    public interface MediaPlayerListener {
        void onPrepared(MediaPlayer mediaPlayer);

        void onCompletion(MediaPlayer mediaPlayer);

        void onError(MediaPlayer mediaPlayer, int what, int extra);

        /** The seconds played so far, once a second while playing. */
        void onSeekBarOrTime(int seconds);
    }

    private final MediaPlayer mediaPlayer = new MediaPlayer();
    /**
     * The main-thread handler runs the time reports and floating-player updates on the main
     * thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private MediaPlayerListener listener;
    private String playUrl = "";
    /**
     * Guards the calls a MediaPlayer rejects before it is prepared. It is cleared on a new address
     * and on error.
     */
    private boolean prepared;

    private final Runnable playTime = new Runnable() {
        @Override
        public void run() {
            int seconds = getCurrentPosition();
            if (listener != null) listener.onSeekBarOrTime(seconds);
            EnFloatingView view = FloatingView.get().getView();
            if (view != null) view.setTime(SysUtils.getTime(seconds));
            // The report reschedules itself every second until removeCallbacks stops it.
            handler.postDelayed(this, 1000);
        }
    };

    public static synchronized MediaPlayerInstance getIntance() {
        if (instance == null) instance = new MediaPlayerInstance();
        return instance;
    }

    private MediaPlayerInstance() {
        mediaPlayer.setAudioAttributes(new AudioAttributes.Builder().setContentType(AudioAttributes.CONTENT_TYPE_MUSIC).build());
        mediaPlayer.setOnPreparedListener(mp -> {
            prepared = true;
            mp.start();
            // Removed before posting so the report never runs twice in one second.
            handler.removeCallbacks(playTime);
            handler.post(playTime);
            if (listener != null) listener.onPrepared(mp);
            updateFloatingIcon();
        });
        mediaPlayer.setOnCompletionListener(mp -> {
            // Completion stops the reports but leaves prepared true, so start() plays again from
            // the beginning.
            handler.removeCallbacks(playTime);
            if (listener != null) listener.onCompletion(mp);
            updateFloatingIcon();
        });
        mediaPlayer.setOnErrorListener((mp, what, extra) -> {
            handler.removeCallbacks(playTime);
            prepared = false;
            if (listener != null) listener.onError(mp, what, extra);
            // Returning true marks the error handled, so no completion callback follows.
            return true;
        });
    }

    /** Plays the address from its start; the floating player shows the title and opens the content id. */
    public void setMediaPlayerStart(String url, String title, String id) {
        handler.removeCallbacks(playTime);
        // Cleared first so duration and position answer 0 until the new audio is ready.
        prepared = false;
        // A null address is stored as "", so getPlayUrl never answers null.
        playUrl = url == null ? "" : url;
        EnFloatingView view = FloatingView.get().getView();
        if (view != null) view.setTitle(title, id);
        try {
            mediaPlayer.reset();
            mediaPlayer.setDataSource(playUrl);
            mediaPlayer.prepareAsync();
        } catch (Exception e) {
            // A failing setDataSource is reported as MEDIA_ERROR_UNKNOWN with extra 0, and
            // prepared stays false.
            if (listener != null) listener.onError(mediaPlayer, MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
        }
    }

    public void setMediaPlayerListener(MediaPlayerListener listener) {
        this.listener = listener;
    }

    public String getPlayUrl() {
        return playUrl;
    }

    public boolean isPlaying() {
        return prepared && mediaPlayer.isPlaying();
    }

    public void start() {
        if (!prepared) return;
        mediaPlayer.start();
        handler.removeCallbacks(playTime);
        handler.post(playTime);
    }

    public void pause() {
        if (prepared && mediaPlayer.isPlaying()) mediaPlayer.pause();
        handler.removeCallbacks(playTime);
    }

    /**
     * Takes milliseconds, although durations and positions here are in seconds.
     */
    public void seekTo(int millis) {
        if (prepared) mediaPlayer.seekTo(millis);
    }

    /** The length of the audio in seconds, 0 before it is ready. */
    public int getDuration() {
        // Integer division: 125400 ms gives 125 s.
        return prepared ? mediaPlayer.getDuration() / 1000 : 0;
    }

    /** The seconds played, 0 before the audio is ready. */
    public int getCurrentPosition() {
        return prepared ? mediaPlayer.getCurrentPosition() / 1000 : 0;
    }

    /** Stops the playing audio and its time reports. */
    public void removeMediaPlayTime() {
        // pause keeps the position, so start() resumes from it.
        pause();
        updateFloatingIcon();
    }

    private void updateFloatingIcon() {
        EnFloatingView view = FloatingView.get().getView();
        if (view != null) view.setPlayerIcon();
    }
}

package com.drabetro.cloud.utils.player;

import android.content.Context;
import android.net.Uri;
import android.view.Surface;
import android.widget.MediaController;

import com.google.android.exoplayer.metadata.id3.Id3Frame;
import com.google.android.exoplayer.text.Cue;

import java.util.List;

/**
 * The player of the TV screens, written for ExoPlayer 1's demo player. ExoPlayer 1 is not served (its classes here
 * are stand-ins), so this player plays nothing: it stays idle and its listeners hear nothing.
 */
public class VideoPlayer {

    /** What to play: the stream, and the user agent to ask for it with. */
    public abstract static class RendererBuilder {
        /**
         * Set once by each subclass's constructor and never changed.
         */
        protected final Context context;
        protected final String userAgent;
        protected final Uri uri;

        protected RendererBuilder(Context context, String userAgent, Uri uri) {
            this.context = context;
            this.userAgent = userAgent;
            this.uri = uri;
        }
    }

    /** Told of the state (1 idle ... 5 ended, as ExoPlayer 1's) and of failures. */
    public interface PlayerListener {
        /**
         * playbackState runs from 1 (idle) to 5 (ended).
         */
        void onPlayerStateChanged(boolean playWhenReady, int playbackState);

        void onError(Exception e);
    }

    public interface VideoListener {
        void onVideoSizeChanged(int width, int height, int unappliedRotationDegrees, float pixelWidthHeightRatio);
    }

    public interface TextListener {
        void onCues(List<Cue> cues);

        void onId3Metadata(List<Id3Frame> id3Frames);
    }

    private final RendererBuilder builder;

    public VideoPlayer(RendererBuilder builder) {
        this.builder = builder;
    }

    public void addListener(PlayerListener listener) {
    }

    public void setVideoListener(VideoListener videoListener) {
    }

    public void setTextListener(TextListener textListener) {
    }

    /**
     * This and the other player methods do nothing. They can be called in any order, repeatedly,
     * and even after release.
     */
    public void prepare() {
    }

    public void setSurface(Surface surface) {
    }

    public void clearSurface() {
    }

    public void setPlayWhenReady(boolean playWhenReady) {
    }

    public void setBackgrounded(boolean backgrounded) {
    }

    public void seekTo(long positionMs) {
    }

    public void release() {
    }

    /** Play and pause for a media controller: nothing plays. */
    public MediaController.MediaPlayerControl getPlayerControl() {
        return control;
    }

    /**
     * A MediaController bound to this shows an empty bar: duration, position and buffer are 0, and
     * isPlaying is false.
     */
    private final MediaController.MediaPlayerControl control = new MediaController.MediaPlayerControl() {
        @Override
        public void start() {
        }

        @Override
        public void pause() {
        }

        @Override
        public int getDuration() {
            return 0;
        }

        @Override
        public int getCurrentPosition() {
            return 0;
        }

        @Override
        public void seekTo(int pos) {
        }

        @Override
        public boolean isPlaying() {
            return false;
        }

        @Override
        public int getBufferPercentage() {
            return 0;
        }

        @Override
        public boolean canPause() {
            // This and both seek answers are true, so the controller keeps its pause and seek
            // buttons enabled.
            return true;
        }

        @Override
        public boolean canSeekBackward() {
            return true;
        }

        @Override
        public boolean canSeekForward() {
            return true;
        }

        @Override
        public int getAudioSessionId() {
            // 0 here means no audio session.
            return 0;
        }
    };
}

// Stand-in for satorufujiwara's android-video-player (jp.satorufujiwara.player, an ExoPlayer 1 wrapper; no registry
// serves it): only the members the cloud generation calls, under the library's own names; the packages a and b
// keep the names of the obfuscated copy the tree was built against. It plays nothing.
package jp.satorufujiwara.player;

/** The player of a texture view: it plays nothing and stays idle. */
public class VideoTexturePresenter {

    /** Told of state changes (1 idle ... 5 ended, as ExoPlayer 1's). */
    public interface OnStateChangedListener {
        void onStateChanged(boolean playWhenReady, int playbackState);
    }

    /** Told of failures. */
    public interface OnErrorListener {
        void onError(Exception e);
    }

    /** Told of the video's size. */
    public interface OnVideoSizeChangedListener {
        void onVideoSizeChanged(int width, int height, float pixelWidthHeightRatio);
    }

    public VideoTexturePresenter(VideoTextureView view) {
    }

    public void addOnStateChangedListener(OnStateChangedListener listener) {
    }

    public void addOnErrorListener(OnErrorListener listener) {
    }

    public void setSource(VideoSource source) {
    }

    public void play() {
    }

    public void pause() {
    }

    public void release() {
    }

    /** In milliseconds. */
    public void seekTo(long positionMs) {
    }

    /** In milliseconds. */
    public long getDuration() {
        return 0;
    }

    /** In milliseconds. */
    public long getCurrentPosition() {
        return 0;
    }

    public int getBufferedPercentage() {
        return 0;
    }

    public boolean isPlaying() {
        return false;
    }

    /** The duration as ExoPlayer gives it: -1, not known. */
    public long getPlayerDuration() {
        return -1;
    }
}

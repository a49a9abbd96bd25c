// Stand-in for satorufujiwara's android-video-player (jp.satorufujiwara.player, an ExoPlayer 1 wrapper; no registry
// serves it): only the members the cloud generation calls. The tree was built against an obfuscated copy, so the
// members carry the one-letter names the tree calls (the library's names are in the comments). It plays nothing.
package jp.satorufujiwara.player;

/** The player of a texture view (the library's VideoTexturePresenter): it plays nothing and stays idle. */
public class h {

    /** Told of state changes (1 idle ... 5 ended, as ExoPlayer 1's). */
    public interface a {
        void a(boolean playWhenReady, int playbackState);
    }

    /** Told of failures. */
    public interface b {
        void a(Exception e);
    }

    /** Told of the video's size. */
    public interface c {
        void a(int width, int height, float pixelWidthHeightRatio);
    }

    /**
     * Listeners are dropped here, so no state change or error ever reaches the caller, unlike the
     * library.
     */
    public h(VideoTextureView view) {
    }

    /** addOnStateChangedListener */
    public void a(a listener) {
    }

    /** addOnErrorListener */
    public void a(b listener) {
    }

    /** setSource */
    public void a(g source) {
    }

    /** play */
    public void c() {
    }

    /** pause */
    public void d() {
    }

    /** release */
    public void b() {
    }

    /** seekTo, in milliseconds */
    public void a(long positionMs) {
    }

    /** getDuration, in milliseconds */
    public long e() {
        return 0;
    }

    /** getCurrentPosition, in milliseconds */
    public long f() {
        return 0;
    }

    /** getBufferedPercentage */
    public int g() {
        return 0;
    }

    /** isPlaying */
    public boolean h() {
        return false;
    }

    /** The duration as ExoPlayer gives it: -1, not known. */
    public long i() {
        return -1;
    }
}

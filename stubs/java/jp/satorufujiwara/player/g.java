// Stand-in for satorufujiwara's android-video-player (jp.satorufujiwara.player, an ExoPlayer 1 wrapper; no registry
// serves it): only the members the cloud generation calls. The tree was built against an obfuscated copy, so the
// members carry the one-letter names the tree calls (the library's names are in the comments). It plays nothing.
package jp.satorufujiwara.player;

/** A video source (the library's VideoSource). */
public class g {

    protected g() {
    }

    /** Builds a source. */
    public static class Builder {

        protected Builder() {
        }

        /** bufferSegmentSize */
        public Builder a(int bufferSegmentSize) {
            return this;
        }

        /** bufferSegmentCount */
        public Builder b(int bufferSegmentCount) {
            return this;
        }

        /** build */
        public g a() {
            // Gives a plain g holding no uri or buffer settings, unlike the library's built
            // source.
            return new g();
        }
    }
}

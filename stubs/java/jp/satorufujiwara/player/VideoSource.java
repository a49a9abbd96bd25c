// Stand-in for satorufujiwara's android-video-player (jp.satorufujiwara.player, an ExoPlayer 1 wrapper; no registry
// serves it): only the members the cloud generation calls, under the library's own names; the packages a and b
// keep the names of the obfuscated copy the tree was built against. It plays nothing.
package jp.satorufujiwara.player;

/** A video source. */
public class VideoSource {

    protected VideoSource() {
    }

    /** Builds a source. */
    public static class Builder {

        protected Builder() {
        }

        /**
         * The size is dropped here; the library's builder keeps it.
         */
        public Builder bufferSegmentSize(int bufferSegmentSize) {
            return this;
        }

        public Builder bufferSegmentCount(int bufferSegmentCount) {
            return this;
        }

        public VideoSource build() {
            return new VideoSource();
        }
    }
}

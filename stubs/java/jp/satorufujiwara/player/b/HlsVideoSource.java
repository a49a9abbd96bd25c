// Stand-in for satorufujiwara's android-video-player (jp.satorufujiwara.player, an ExoPlayer 1 wrapper; no registry
// serves it): only the members the cloud generation calls, under the library's own names; the packages a and b
// keep the names of the obfuscated copy the tree was built against. It plays nothing.
package jp.satorufujiwara.player.b;

import android.net.Uri;

import jp.satorufujiwara.player.VideoSource;

/** An HLS stream. */
public class HlsVideoSource extends VideoSource {

    private HlsVideoSource() {
    }

    public static VideoSource.Builder newBuilder(Uri uri, String userAgent) {
        return new VideoSource.Builder() {
        };
    }
}

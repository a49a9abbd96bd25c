// Stand-in for satorufujiwara's android-video-player (jp.satorufujiwara.player, an ExoPlayer 1 wrapper; no registry
// serves it): only the members the cloud generation calls. The tree was built against an obfuscated copy, so the
// members carry the one-letter names the tree calls (the library's names are in the comments). It plays nothing.
package jp.satorufujiwara.player.a;

import android.net.Uri;

import jp.satorufujiwara.player.g;

/** A plain media file (the library's ExtractorVideoSource). */
public class c extends g {

    private c() {
    }

    /** newBuilder(uri, userAgent) */
    public static g.Builder a(Uri uri, String userAgent) {
        // The uri and userAgent are dropped here; the library's builder keeps them for the source.
        return new g.Builder() {
        };
    }
}

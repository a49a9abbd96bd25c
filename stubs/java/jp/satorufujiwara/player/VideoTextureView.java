// Stand-in for satorufujiwara's android-video-player (jp.satorufujiwara.player, an ExoPlayer 1 wrapper; no registry
// serves it): only the members the cloud generation calls. The tree was built against an obfuscated copy, so the
// members carry the one-letter names the tree calls (the library's names are in the comments). It plays nothing.
package jp.satorufujiwara.player;

import android.content.Context;
import android.util.AttributeSet;
import android.view.TextureView;

/** The view the video is drawn on. */
public class VideoTextureView extends TextureView {

    public VideoTextureView(Context context) {
        super(context);
    }

    public VideoTextureView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

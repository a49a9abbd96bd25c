/*
 * Stand-in for the TVK player engine's logo surface (not served), under the name the tree gives it:
 * the surface view the engine draws its dark logo on, over the video. The engine stand-in renders
 * no video and draws no logo, so the surface stays empty.
 */
package app.playback;

import android.content.Context;
import android.view.SurfaceView;

public class LogoSurface extends SurfaceView {
    /** Set once the surface can be drawn on. */
    public boolean ready;

    public LogoSurface(Context context) {
        super(context);
    }
}

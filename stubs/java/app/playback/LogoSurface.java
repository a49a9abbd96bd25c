/*
 * Stand-in for the TVK player engine's logo surface (not served), under the name the tree gives
 * it: the surface view the dark logo is drawn on, ready once the engine has its surface; the engine
 * stand-in makes none ready.
 */
package app.playback;

import android.content.Context;
import android.view.SurfaceView;

public class LogoSurface extends SurfaceView {
    public boolean ready;

    public LogoSurface(Context context) {
        super(context);
    }
}

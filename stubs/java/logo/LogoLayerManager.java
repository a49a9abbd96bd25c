/*
 * Stand-in for the TVK player engine's logo layer manager (not served), under the name the tree
 * gives it: it keeps the logo views and the logo surface over the video, and takes them down. The
 * engine stand-in draws no logo, so nothing is ever put up for it.
 */
package logo;

import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

import app.playback.LogoSurface;
import logging.Logger2;

public final class LogoLayerManager {
    public final Logger2 logger = new Logger2("LogoLayerManager");
    /** Held while the surface is drawn on or cleared. */
    public final Object drawLock = new Object();
    public final ArrayList<View> logoViews = new ArrayList<>();
    public LogoSurface logoSurface;

    /** Takes every logo view off the view it is shown in. */
    public void removeAllViews() {
        for (View view : logoViews) {
            if (view.getParent() instanceof ViewGroup) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
        }
    }
}

/*
 * Stand-in for the TVK player engine's logo canvas helper (not served), under the name the tree
 * gives it: it puts the logo surface over the video, locks its canvas for drawing and clears it.
 * The engine stand-in draws no logo, so there is never anything to clear.
 */
package ui.animation;

import android.content.Context;
import android.graphics.Canvas;
import android.view.ViewGroup;

import app.playback.LogoSurface;

public final class CanvasLocker {
    private CanvasLocker() {
    }

    /** Adds the surface to the group, unless it is there already. */
    public static void attach(LogoSurface surface, ViewGroup group) {
        if (surface.getParent() != group) {
            if (surface.getParent() instanceof ViewGroup) {
                ((ViewGroup) surface.getParent()).removeView(surface);
            }
            group.addView(surface);
        }
    }

    /** Clears the surface under the draw lock: nothing was ever drawn on it. */
    public static void clear(Object drawLock, LogoSurface surface) {
    }

    /** The surface's canvas, locked for drawing; null while the surface has none. */
    public static Canvas lockCanvas(Context context, LogoSurface surface) {
        return surface.getHolder().lockCanvas();
    }
}

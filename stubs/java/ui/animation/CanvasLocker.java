/*
 * Stand-in for the TVK player engine's canvas helper (not served), under the name the tree gives
 * it: locks the logo surface's canvas for drawing.
 */
package ui.animation;

import android.content.Context;
import android.graphics.Canvas;

import app.playback.LogoSurface;

public final class CanvasLocker {
    public static Canvas lockCanvas(Context context, LogoSurface surface) {
        return surface.getHolder().lockCanvas();
    }
}

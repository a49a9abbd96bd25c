/*
 * Stand-in for the TVK player engine's dark-logo drawer (not served), under the name the tree gives
 * it: the members its flicker and switch tasks, app.playback.DispatchRunnable kind 0 and
 * app.task.DispatchTask kind 3 use. The engine stand-in renders no video, so the drawer only keeps the alpha it is given
 * and draws nothing: it holds no logo picture, view or surface until one is handed to it.
 */
package app.playback;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import com.tencent.qqlive.tvkplayer.api.vinfo.TVKDarkLogoInfo;

import logging.Logger2;

public final class LogoDrawState {
    public TVKDarkLogoInfo logoInfo = new TVKDarkLogoInfo();
    /** Milliseconds a flicker keeps its alpha before the default alpha comes back. */
    public long flickerInterval;
    public int alpha = 255;

    public final Logger2 logger = new Logger2("TVKLogoDrawer");
    /** The view the logo is drawn over, and the two ways to draw it: an image view or a surface. */
    public View hostView;
    public boolean drawOnImageView;
    public ImageView logoView;
    public LogoSurface surface;
    public Drawable logoDrawable;
    public Bitmap logoBitmap;
    /** How far the tiled logo reaches on the surface, in pixels. */
    public int maxX;
    public int maxY;

    public void setAlpha(int alpha) {
        this.alpha = alpha;
    }

    /** Shows the logo again with the alpha it holds, on the image view when one was handed to it. */
    public void update() {
        if (logoView != null) logoView.setImageAlpha(alpha);
    }

    public static void clearCanvas(Canvas canvas) {
        canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
    }
}

/*
 * Fills the bounds with a downward arrow: a vertical shaft one stroke wide, ending in a chevron
 * tip at the bottom centre, drawn with the wrapped target as its Paint. The path is rebuilt only
 * when the bounds size differs from the cached size, so path must be set before the first draw.
 */
package app.shape;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;

import app.drawable.WrapperDrawable;

public final class ChevronDrawable extends WrapperDrawable {

    public int cachedWidth;
    public int cachedHeight;

    // Assigned by the owner before the first draw.
    public Path path;

    public ChevronDrawable(int cacheSize) {
        super(cacheSize);
    }

    @Override
    public void draw(Canvas canvas) {
        Path path = this.path;
        Rect bound = getBounds();
        int width  = bound.width();
        int height = bound.height();

        // Both cached sizes start at zero, so empty bounds never build the path.
        if (cachedWidth != width || cachedHeight != height) {
            // Stroke width is computed in integer steps, then used as a float.
            float stroke = width * 30 / 225;
            path.reset();

            // Offset along each 45-degree arm, giving the arm's inner edge.
            float delta = (float) Math.sin(Math.PI / 4) * stroke;

            path.moveTo(width / 2f    , height);
            path.lineTo(         0,  height / 2f);
            path.lineTo(     delta      ,  height / 2f - delta);
            path.lineTo(width / 2f - stroke / 2, height - stroke / (float) Math.sin(Math.PI / 4) - stroke / 2);
            path.lineTo(width / 2f - stroke / 2,             0);
            path.lineTo(width / 2f + stroke / 2,             0);
            path.lineTo(width / 2f + stroke / 2, height - stroke / (float) Math.sin(Math.PI / 4) - stroke / 2);
            path.lineTo(width           - delta ,  height / 2f - delta);
            path.lineTo(width                   ,  height / 2f);
            path.close();

            cachedWidth = width;
            cachedHeight = height;
        }

        canvas.drawPath(path, (Paint) target);
    }
}

/*
 * Draws a twelve-spoke busy spinner and turns it in 30-degree steps while a ValueAnimator runs.
 * The Paint it fills with comes from WrapperDrawable, so it must be built with a kind other than
 * 1. The animator and path fields must be set before start() or draw() is called. start()
 * subscribes this object to the animator, and each tick in onAnimationUpdate stores a snapped
 * angle and invalidates. draw() then rebuilds the cached spoke path only on a size change and
 * stamps it twelve times around the centre.
 */
package app.drawable;

import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.drawable.Animatable;

public final class SpinnerDrawable
        extends WrapperDrawable
        implements Animatable, ValueAnimator.AnimatorUpdateListener
{
    public ValueAnimator animator;
    public Path path;
    public int cachedHeight;
    public int cachedWidth;
    public int rotation;

    @Override
    public final void draw(Canvas c) {
        // This cast holds only for kinds other than 1, where WrapperDrawable's constructor put a
        // Paint in target.
        Paint paint = (Paint) target;
        Path path = this.path;
        Rect bounds = getBounds();
        int bWidth = bounds.width();
        int bHeight = bounds.height();
        float w = bWidth;

        // Spoke radius is a twenty-second of the width but at least 1px; a 44px-wide bounds gives
        // r = 2.
        float stroke = Math.max(1.0f, w / 22.0f), r;
        r = stroke;

        // rebuild the single spoke shape only when the bounds change
        if (cachedWidth != bWidth || cachedHeight != bHeight) {
            path.reset();
            float x = w - r;
            float y = (float) bHeight;
            // The spoke is a capsule on the horizontal centre line at the right edge: a circle at
            // w-r, a 2r-tall bar from w-5r to w-r, and a circle at w-5r. With w = 44 and r = 2 it
            // spans x = 34..44.
            path.addCircle(x, y / 2, r, Path.Direction.CW);
            path.addRect(
                    w - 5 * r,
                    y / 2 - r,
                    x,
                    y / 2 + r,
                    Path.Direction.CW);
            path.addCircle(
                    w - 5 * r,
                    (float) bHeight / 2,
                    r,
                    Path.Direction.CW);

            cachedWidth = bWidth;
            cachedHeight = bHeight;
        }

        c.save();
        c.rotate((float) rotation,
                w / 2,
                (float) bHeight / 2);

        // twelve spokes, each rotated by 30 degrees with increasing alpha
        for (int i = 0; i < 12; i++) {
            // Alpha climbs from 85 at i = 0 to 85 + 170 = 255 at i = 11, using integer division,
            // so the last spoke drawn is fully opaque.
            paint.setAlpha(85 + i * 170 / 11);
            // The rotation happens before each draw, and 12 × 30 = 360, so the brightest spoke
            // lands back at the animated angle itself.
            c.rotate(30.0f,
                    w / 2,
                    (float) bHeight / 2);
            c.drawPath(path, paint);
        }

        c.restore();
    }

    @Override
    public final boolean isRunning() {
        return animator.isRunning();
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator anim) {
        rotation = (int) anim.getAnimatedValue();
        // Integer division snaps the angle down to a whole spoke step, for example 47 to 30, so
        // the spinner jumps between spoke positions. The int cast needs an animator that yields
        // Integer values.
        rotation = rotation / 30 * 30;
        invalidateSelf();
    }

    @Override
    public final void start() {
        ValueAnimator anim = animator;
        // The running check keeps start() from adding this listener a second time.
        if (!anim.isRunning()) {
            anim.addUpdateListener(this);
            anim.start();
        }
    }

    @Override
    public final void stop() {
        ValueAnimator anim = animator;
        if (anim.isRunning()) {
            // These calls remove every listener on the animator, not only this one, and they run
            // only while it is running.
            anim.removeAllListeners();
            anim.removeAllUpdateListeners();
            anim.cancel();
        }
    }

    public SpinnerDrawable(int kind) {
        super(kind);
    }
}

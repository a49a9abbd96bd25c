/*
 * Lottie layer that fills a solid rectangle of the model's width and height. getBounds maps that
 * rectangle through the layer transform. drawLayer picks the color from a registered color
 * callback, or else the model color. It scales the alpha by the opacity animation and the parent
 * alpha, applies or clears the parent shadow and any color-filter callback, and fills the corners
 * mapped through parentMatrix as a closed path. addValueCallback creates the two animations that
 * drawLayer reads.
 */
package app.lottie.layer;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

import com.airbnb.lottie.LottieDrawable;
import com.airbnb.lottie.LottieProperty;

import app.animation.BaseKeyframeAnimation;
import app.animation.ColorFilterAnimation;
import app.holder.TaskHolder;
import app.paint.PorterDuffPaint;
import app.shadow.ShadowConfig;

public final class ShapeLayer extends BaseLayer {
    public final AdViewModel layerModel;

    /**
     * Scratch objects reused on every getBounds and drawLayer call instead of being allocated each
     * frame.
     */
    public final RectF rect = new RectF();
    public final PorterDuffPaint paint = new PorterDuffPaint();
    /**
     * Four corners stored as x,y pairs: (0,0), (w,0), (w,h), (0,h). They are rewritten and mapped
     * in place on each draw.
     */
    public final float[] points = new float[8];
    public final Path path = new Path();
    public ColorFilterAnimation colorFilterAnimation;
    public ColorFilterAnimation colorAnimation;

    public ShapeLayer(LottieDrawable drawable, AdViewModel layerModel) {
        super(drawable, layerModel);
        this.layerModel = layerModel;
        // setColor below replaces all four ARGB channels, so the alpha of 0 set here does not
        // survive. drawLayer recomputes the alpha before drawing.
        paint.setAlpha(0);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(layerModel.color);
    }

    @Override
    public final void getBounds(RectF outBounds, Matrix parentMatrix, boolean applyParents) {
        super.getBounds(outBounds, parentMatrix, applyParents);
        // The superclass result in outBounds is overwritten by the model rectangle mapped through
        // transform.
        this.rect.set(0, 0, layerModel.width, layerModel.height);
        transform.mapRect(this.rect);
        outBounds.set(rect);
    }

    @Override
    public final void addValueCallback(Object property, TaskHolder callback) {
        super.addValueCallback(property, callback);
        if (property == LottieProperty.COLOR_FILTER) {
            // A later registration for the same property replaces the earlier animation.
            colorFilterAnimation = new ColorFilterAnimation(null, callback);
        } else if (property == Integer.valueOf(1)) {
            // color property key
            colorAnimation = new ColorFilterAnimation(null, callback);
        }
    }

    @Override
    public final void drawLayer(Canvas canvas, Matrix parentMatrix, int parentAlpha, ShadowConfig parentShadowConfig) {
        AdViewModel layerModel = this.layerModel;
        int color = layerModel.color;
        int opacity = Color.alpha(color);
        // Checks only the model color's alpha, so a transparent model color skips drawing even
        // when a color callback is registered.
        if (opacity == 0) {
            return;
        }
        Integer animationColor = null;
        if (colorAnimation != null) {
            animationColor = (Integer) colorAnimation.getValue();
        }
        // A color from the callback overrides the model color, including its alpha, but the alpha
        // is recomputed below.
        if (animationColor != null) {
            paint.setColor(animationColor);
        } else {
            paint.setColor(layerModel.color);
        }

        BaseKeyframeAnimation opacityAnimation = transformAnimation.opacityAnimation;
        // Layer opacity runs from 0 to 100 and defaults to 100 without an animation.
        int contentAlpha = opacityAnimation == null ? 100 : (Integer) opacityAnimation.getValue();
        // For example, model alpha 255, opacity 50 and parentAlpha 255 give 1 × 0.5 × 1 × 255 =
        // 127.5, cast to 127. Model alpha 128, opacity 100 and parentAlpha 128 give about 64. The
        // model alpha is used even when a callback color is drawn.
        int alpha = (int) (opacity / 255f * contentAlpha / 100f * (parentAlpha / 255f) * 255);
        paint.setAlpha(alpha);
        if (parentShadowConfig != null) {
            if (Color.alpha(parentShadowConfig.color) > 0) {
                // The radius is kept above zero because Paint.setShadowLayer treats a radius of 0
                // as removing the shadow.
                paint.setShadowLayer(Math.max(parentShadowConfig.radius, Float.MIN_VALUE), parentShadowConfig.dx, parentShadowConfig.dy, parentShadowConfig.color);
            } else {
                paint.clearShadowLayer();
            }
        } else {
            paint.clearShadowLayer();
        }
        if (colorFilterAnimation != null) {
            paint.setColorFilter((ColorFilter) colorFilterAnimation.getValue());
        }

        // Tested after the paint is set up. A product below 1, such as 0.9, truncates to 0 and
        // skips drawing.
        if (alpha <= 0) {
            return;
        }

        points[0] = 0f;
        points[1] = 0f;
        points[2] = layerModel.width;
        points[3] = 0f;
        points[4] = layerModel.width;
        points[5] = layerModel.height;
        points[6] = 0f;
        points[7] = layerModel.height;
        // Draws through parentMatrix, whereas getBounds maps through transform.
        parentMatrix.mapPoints(this.points);
        this.path.reset();
        this.path.moveTo(this.points[0], this.points[1]);
        this.path.lineTo(this.points[2], this.points[3]);
        this.path.lineTo(this.points[4], this.points[5]);
        this.path.lineTo(this.points[6], this.points[7]);
        // Returns to the first corner before close() so the outline forms a full quadrilateral.
        this.path.lineTo(this.points[0], this.points[1]);
        this.path.close();
        canvas.drawPath(path, paint);
    }
}

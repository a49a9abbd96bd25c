/*
 * Draws a shape outline whose color comes from a keyframe animation. Stroke settings from
 * ShapeFillData (cap, join, miter limit, opacity, width, dashes, dash offset) go to BaseShape. The
 * constructor builds the color animation, registers this shape as its update listener and adds it
 * to the layer, so the layer's progress drives it. addValueCallback lets callers override the
 * color or attach a color-filter animation. draw loads the current color and filter into the
 * inherited paint and then lets BaseShape do the drawing.
 */
package app.anim.shape;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Matrix;

import com.airbnb.lottie.a0_2;
import com.airbnb.lottie.x_2;

import app.holder.TaskHolder;
import app.lottie.layer.BaseLayer;
import effect.DrawingContext;
import keyframe.BaseKeyframeAnimation;
import keyframe.ColorFilterAnimation;
import keyframe.ColorKeyframeAnimation;
import model.ShapeFillData;

/**
 * A stroked shape whose color and color filter can be animated.
 */
public final class ShapeFill extends BaseShape {
    /**
     * Created once from the data's color value and never replaced; callbacks only change its value
     * source.
     */
    public final ColorKeyframeAnimation colorAnimation;

    public final BaseLayer layer;
    public final String name;
    public final boolean hidden;

    /**
     * Null until a color-filter callback is registered through addValueCallback.
     */
    public ColorFilterAnimation colorFilterAnimation;

    public ShapeFill(x_2 drawable, BaseLayer layer, ShapeFillData shapeFillData) {
        super(
                drawable,
                layer,
                shapeFillData.capType.toPaintCap(), shapeFillData.joinType.toPaintJoin(),
                shapeFillData.miterLimit, shapeFillData.opacity, shapeFillData.width, shapeFillData.dashes, shapeFillData.dashOffset);
        this.layer = layer;
        name = shapeFillData.name;
        hidden = shapeFillData.hidden;
        // The animation is created as the general keyframe type and cast, so data whose color does
        // not produce a ColorKeyframeAnimation fails here with ClassCastException.
        BaseKeyframeAnimation temp = shapeFillData.color.createAnimation();
        colorAnimation = (ColorKeyframeAnimation) temp;
        temp.addUpdateListener(this);
        layer.addAnimation(colorAnimation);
    }

    @Override
    public final void addValueCallback(Object property, TaskHolder callback) {
        // The base class gets the property first, so properties it handles still apply when this
        // class also matches one.
        super.addValueCallback(property, callback);
        // Property keys are compared by identity.
        Integer colorProperty = 2;
        // An autoboxed 2 comes from Java's Integer cache, so a caller passing the literal 2 as a
        // boxed key is the same object and matches.
        if (property == colorProperty) {
            colorAnimation.setValueCallback(callback);
        } else if (property == a0_2.F) {
            // A previous filter animation is taken off the layer before it is replaced, so the
            // layer stops driving the old one.
            if (colorFilterAnimation != null) {
                layer.removeAnimation(colorFilterAnimation);
            }

            // No keyframes are supplied, so the animation's value comes only from the callback.
            colorFilterAnimation = new ColorFilterAnimation(null, callback);
            colorFilterAnimation.addUpdateListener(this);
            layer.addAnimation(colorAnimation);
        }
    }

    @Override
    public final String getName() {
        return name;
    }

    @Override
    public final void draw(Canvas canvas, Matrix parentMatrix, int parentAlpha, DrawingContext drawingContext) {
        // A hidden fill returns before touching the paint, so nothing is drawn and the paint keeps
        // its previous state.
        if (hidden) return;

        int color;
        // The color is read from the current keyframe at the interpolated progress, so it reflects
        // the layer's latest progress update.
        color = colorAnimation.getIntValue(colorAnimation.getCurrentKeyframe(), colorAnimation.getInterpolatedProgress());
        paint.setColor(color);
        // Without a filter animation the paint's existing color filter is left as it is.
        if (colorFilterAnimation != null) {
            paint.setColorFilter((ColorFilter) colorFilterAnimation.getValue());
        }

        super.draw(canvas, parentMatrix, parentAlpha, drawingContext);
    }
}

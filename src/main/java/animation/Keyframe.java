/*
 * Holds one animation keyframe: a start and end value, the interpolators between them and the
 * frame span they cover. That span is turned into progress fractions of the composition on demand.
 * getEndProgress builds on getStartProgress, and both cache their result in public fields that
 * start at Float.MIN_VALUE, the marker for not yet computed. Constructors without a composition
 * make a keyframe whose progress range is always 0 to 1.
 */
package animation;

import android.graphics.PointF;
import android.view.animation.Interpolator;

import androidx.annotation.Nullable;

import com.airbnb.lottie.LottieComposition;

public class Keyframe {
    @Nullable
    public final LottieComposition composition;
    public final Object startValue;
    public Object endValue;
    /**
     * Interpolates the value between start and end.
     */
    public final Interpolator interpolator;

    /**
     * Set only by the two constructors that take x and y interpolators and null otherwise;
     * isStatic counts it.
     */
    public final Interpolator xInterpolator;

    public final Interpolator yInterpolator;

    public float cachedStartFloat = -3987645.8f;
    public float cachedEndFloat = -3987645.8f;

    public PointF pathCp1;
    public PointF pathCp2;

    public final float startFrame;

    public int cachedStartInt = 784923401;

    public int cachedEndInt = 784923401;

    /**
     * Nullable: when a composition is set, null makes getEndProgress report full progress 1.
     */
    public Float endFrame;
    /**
     * Both cache fields use Float.MIN_VALUE as the unset marker, so resetting one to that value
     * forces the next getter call to recompute it.
     */
    public float startProgress = Float.MIN_VALUE;
    public float endProgress = Float.MIN_VALUE;

    /**
     * Keyframe when the start value is the same as the end value.
     */
    public Keyframe(Object value) {
        composition = null;
        startValue = endValue = value;
        interpolator = null;
        xInterpolator = null;
        yInterpolator = null;
        // Float.MIN_VALUE is the smallest positive float, not the most negative one.
        startFrame = Float.MIN_VALUE;
        endFrame = Float.MAX_VALUE;
    }

    public Keyframe(@Nullable LottieComposition composition, @Nullable Object startValue,
                    @Nullable Object endValue, Interpolator interpolator,
                    float startFrame, Float endFrame) {
        this.composition = composition;
        this.startValue = startValue;
        this.endValue = endValue;
        this.interpolator = interpolator;
        this.xInterpolator = null;
        this.yInterpolator = null;
        this.startFrame = startFrame;
        this.endFrame = endFrame;
    }

    public Keyframe(@Nullable LottieComposition composition, @Nullable Object startValue,
                    @Nullable Object endValue,
                    @Nullable Interpolator xInterpolator, @Nullable Interpolator yInterpolator,
                    float startFrame) {
        this.composition = composition;
        this.startValue = startValue;
        this.endValue = endValue;
        interpolator = null;
        this.xInterpolator = xInterpolator;
        this.yInterpolator = yInterpolator;
        this.startFrame = startFrame;
        endFrame = null;
    }

    public Keyframe(@Nullable LottieComposition composition,
                    @Nullable Object startValue, @Nullable Object endValue,
                    @Nullable Interpolator interpolator,
                    @Nullable Interpolator xInterpolator, @Nullable Interpolator yInterpolator,
                    float startFrame, Float endFrame) {
        this.composition = composition;
        this.startValue = startValue;
        this.endValue = endValue;
        this.interpolator = interpolator;
        this.xInterpolator = xInterpolator;
        this.yInterpolator = yInterpolator;
        this.startFrame = startFrame;
        this.endFrame = endFrame;
    }

    public Keyframe(Object startValue,
             Object endValue) {
        this.composition = null;
        this.startValue = startValue;
        this.endValue = endValue;
        interpolator = null;
        xInterpolator = null;
        yInterpolator = null;
        startFrame = Float.MIN_VALUE;
        endFrame = Float.MAX_VALUE;
    }

    public final float getEndProgress() {
        // Without a composition the frames can't be scaled, so the keyframe ends at full progress
        // and the cache is left untouched.
        if (composition == null) {
            return 1f;
        }
        if (endProgress == Float.MIN_VALUE) {
            if (endFrame == null) {
                endProgress = 1f;
            } else {
                float startProgress = getStartProgress();
                float frameRatio = endFrame - startFrame;
                float durationFrames = composition.getEndFrame() - composition.getStartFrame();
                // The frame span is divided in double precision and added to the start progress;
                // for a composition of frames 0 to 60 and a keyframe from 15 to 30, this gives
                // 0.25 + 15/60 = 0.5.
                endProgress = (float) (startProgress + (double) frameRatio / durationFrames);
            }
        }
        return endProgress;
    }

    public final float getStartProgress() {
        if (composition == null) {
            return 0f;
        }
        if (startProgress == Float.MIN_VALUE) {
            // Offset of startFrame into the composition over its length, e.g. frame 15 of 0 to 60
            // gives 0.25; a composition whose start and end frames are equal divides by zero and
            // yields an infinite or NaN float rather than an exception.
            startProgress =  (startFrame - composition.getStartFrame())
                    / (composition.getEndFrame() - composition.getStartFrame());
        }
        return startProgress;
    }

    public final boolean isStatic() {
        // True only when all three interpolators are null, which holds for both composition-free
        // constructors.
        return interpolator == null && xInterpolator == null && yInterpolator == null;
    }

    @Override
    public final String toString() {
        return "Keyframe{" +
                "startValue=" + startValue +
                ", endValue=" + endValue +
                ", startFrame=" + startFrame +
                ", endFrame=" + endFrame +
                ", interpolator=" + interpolator +
                '}';
    }
}

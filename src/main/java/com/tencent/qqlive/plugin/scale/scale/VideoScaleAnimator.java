/*
 * Animation that moves a zoomed video from its current scale and position to scale 1 at a target
 * position over 300 ms. Each frame adds the total difference multiplied by the fraction of the
 * animation elapsed since the last frame. Subclasses apply the result in updateScaleAndXY.
 */
package com.tencent.qqlive.plugin.scale.scale;

import android.animation.ValueAnimator;
import android.util.Pair;

/**
 * 从当前点向目标点移动的动画
 */
public abstract class VideoScaleAnimator extends ValueAnimator implements ValueAnimator.AnimatorUpdateListener {

    private static final String TAG = "VideoScaleAnimator";

    private float diffX, diffY, diffScale, curX, curY, curScale;
    /**
     * Animated value at the previous frame; it starts at 0, the start of the 0..1 range, so the
     * first step equals the first value.
     */
    private float lastValue = 0.0f;
    private static final int SCALE_ANIMATOR_DURATION = 300;

    public VideoScaleAnimator(Pair<Float, Float> target, Pair<Float, Float> cur, float curScale) {
        setFloatValues(0.0f, 1.0f);
        setDuration(SCALE_ANIMATOR_DURATION);
        addUpdateListener(this);

        this.curScale = curScale;
        this.curX = cur.first;
        this.curY = cur.second;
        // The target scale is fixed at 1, so the animation ends with the video unzoomed.
        diffScale = 1.0f - curScale;
        diffX = target.first - curX;
        diffY = target.second - curY;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        float value = (float) animation.getAnimatedValue();
        // Example: starting at scale 2 gives diffScale -1; frames at 0.3 and then 0.7 add -0.3 and
        // then -0.4, giving scales of 1.7 and then 1.3.
        float evaluate = value - lastValue;

        curScale += diffScale * evaluate;
        curX += diffX * evaluate;
        curY += diffY * evaluate;
        updateScaleAndXY(curScale, curX, curY);

        lastValue = value;
    }

    public abstract void updateScaleAndXY(float scale, float x, float y);
}

/*
 * Interpolator for the ease-out quintic curve f(t) = (t−1)^5 + 1. Every type value gives this same
 * curve.
 */
package app.pager;

import android.view.animation.Interpolator;

public final class EaseOutQuintInterpolator implements Interpolator {
    public final int type;

    public EaseOutQuintInterpolator(int type) {
        this.type = type;
    }

    @Override
    public final float getInterpolation(float input) {
        switch (type) {
            case 0:
            default:
                // For example, t = 0.5 gives (−0.5)^5 + 1 = 0.96875, so most of the motion is done
                // by halfway.
                --input;
                return input * input * input * input * input + 1.0F;
        }
    }

}

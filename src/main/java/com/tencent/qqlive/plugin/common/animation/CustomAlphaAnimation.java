/*
 * Fades a view's alpha like AlphaAnimation, but lets the caller choose what
 * willChangeTransformationMatrix reports; the two-argument constructor passes false, so it reports
 * true.
 */
package com.tencent.qqlive.plugin.common.animation;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.AlphaAnimation;

public class CustomAlphaAnimation extends AlphaAnimation {

    private boolean mKeepTransMatrix = false;

    @Deprecated
    public CustomAlphaAnimation(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomAlphaAnimation(float fromAlpha, float toAlpha) {
        this(fromAlpha, toAlpha, false);
    }

    public CustomAlphaAnimation(float fromAlpha, float toAlpha, boolean keepTransMatrix) {
        super(fromAlpha, toAlpha);
        mKeepTransMatrix = keepTransMatrix;
    }

    @Override
    public boolean willChangeTransformationMatrix() {
        // Inverted flag: keeping the matrix means reporting that it will not change.
        return !mKeepTransMatrix;
    }
}

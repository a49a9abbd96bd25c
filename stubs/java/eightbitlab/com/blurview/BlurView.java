// Stand-in for Dimezis BlurView's eightbitlab.com.blurview.BlurView (served by no registry here): a
// FrameLayout that, once set up, draws a plain frosted layer under its children in place of the
// blurred picture of the root view behind it.
package eightbitlab.com.blurview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class BlurView extends FrameLayout implements BlurViewFacade {
    private ViewGroup rootView;
    private BlurAlgorithm algorithm;
    private float blurRadius = 16f;

    public BlurView(Context context) {
        super(context);
    }

    public BlurView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BlurViewFacade setupWith(ViewGroup rootView, BlurAlgorithm algorithm) {
        this.rootView = rootView;
        this.algorithm = algorithm;
        invalidate();
        return this;
    }

    @Override
    public BlurViewFacade setBlurRadius(float radius) {
        blurRadius = radius;
        invalidate();
        return this;
    }

    public float getBlurRadius() {
        return blurRadius;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        if (rootView != null && algorithm != null) {
            // the stronger the blur, the less of what lies behind shows through
            int alpha = (int) Math.min(230, 120 + blurRadius * 4);
            canvas.drawColor(Color.argb(alpha, 255, 255, 255));
        }
        super.dispatchDraw(canvas);
    }
}

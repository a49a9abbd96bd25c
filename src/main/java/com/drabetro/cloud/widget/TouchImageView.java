package com.drabetro.cloud.widget;

import android.content.Context;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * A picture that zooms with two fingers (1x to 4x); the listener hears of every move.
 */
public class TouchImageView extends ImageView {
    private final Matrix matrix = new Matrix();
    private final ScaleGestureDetector scaleDetector;
    private float scale = 1f;
    private OnTouchImageViewListener listener;

    public interface OnTouchImageViewListener {
        void onMove();
    }

    public TouchImageView(Context context) {
        this(context, null);
    }

    public TouchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // Clamped to 1x..4x. For example, scale 3 with factor 2 gives 6, held at 4.
                float next = Math.max(1f, Math.min(4f, scale * detector.getScaleFactor()));
                // Posts only the ratio, so the matrix's total zoom equals next. For example, 3 to
                // 4 posts 4/3 about the fingers' focus.
                matrix.postScale(next / scale, next / scale, detector.getFocusX(), detector.getFocusY());
                scale = next;
                // setImageMatrix takes effect only with ScaleType.MATRIX.
                setScaleType(ScaleType.MATRIX);
                setImageMatrix(matrix);
                return true;
            }
        });
    }

    public void setOnTouchImageViewListener(OnTouchImageViewListener listener) {
        this.listener = listener;
    }

    public boolean isZoomed() {
        // scale never goes below 1, so false means the picture is at its fitted size.
        return scale > 1f;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        // The listener hears every touch event, zooming or not.
        if (listener != null) {
            listener.onMove();
        }
        return true;
    }
}

// Stand-in for libpag's org.libpag.PAGView (com.tencent.tav:libpag): the real view renders through a
// native library that does not load on the JVM. This one plays its composition's duration with a
// ValueAnimator, tells its listeners as libpag does, and draws a plain dot that grows with the
// progress in place of the animation.
package org.libpag;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import java.util.ArrayList;
import java.util.List;

public class PAGView extends View {

    public interface PAGViewListener {
        void onAnimationStart(PAGView view);

        void onAnimationEnd(PAGView view);

        void onAnimationCancel(PAGView view);

        void onAnimationRepeat(PAGView view);

        void onAnimationUpdate(PAGView view);
    }

    private final List<PAGViewListener> listeners = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private PAGFile composition;
    private int repeatCount = 1;
    private double progress;
    private ValueAnimator animator;

    public PAGView(Context context) {
        this(context, null);
    }

    public PAGView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PAGView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setColor(Color.parseColor("#F4AC00"));
    }

    public PAGFile getComposition() {
        return composition;
    }

    public void setComposition(PAGFile composition) {
        stop();
        this.composition = composition;
        setProgress(0);
    }

    public int getRepeatCount() {
        return repeatCount;
    }

    /** Zero or less plays forever, as in libpag. */
    public void setRepeatCount(int repeatCount) {
        this.repeatCount = repeatCount;
    }

    public double getProgress() {
        return progress;
    }

    public void setProgress(double progress) {
        this.progress = Math.max(0, Math.min(1, progress));
        invalidate();
    }

    public boolean isPlaying() {
        return animator != null && animator.isRunning();
    }

    public void addListener(PAGViewListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(PAGViewListener listener) {
        listeners.remove(listener);
    }

    public void play() {
        if (composition == null || isPlaying()) {
            return;
        }
        ValueAnimator a = ValueAnimator.ofFloat((float) progress, 1f);
        a.setDuration(Math.max(1, (long) (composition.duration() / 1000 * (1 - progress))));
        a.setInterpolator(new LinearInterpolator());
        a.setRepeatCount(repeatCount <= 0 ? ValueAnimator.INFINITE : repeatCount - 1);
        a.addUpdateListener(v -> {
            setProgress((Float) v.getAnimatedValue());
            for (PAGViewListener l : new ArrayList<>(listeners)) {
                l.onAnimationUpdate(this);
            }
        });
        a.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                for (PAGViewListener l : new ArrayList<>(listeners)) {
                    l.onAnimationStart(PAGView.this);
                }
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
                for (PAGViewListener l : new ArrayList<>(listeners)) {
                    l.onAnimationRepeat(PAGView.this);
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                for (PAGViewListener l : new ArrayList<>(listeners)) {
                    l.onAnimationCancel(PAGView.this);
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (animator == animation) {
                    animator = null;
                }
                for (PAGViewListener l : new ArrayList<>(listeners)) {
                    l.onAnimationEnd(PAGView.this);
                }
            }
        });
        animator = a;
        a.start();
    }

    public void stop() {
        ValueAnimator a = animator;
        if (a != null) {
            a.cancel();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        stop();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (composition == null) {
            return;
        }
        float r = Math.min(getWidth(), getHeight()) / 2f;
        // No frame of the file is drawn, unlike libpag; the radius grows from 40% to all of half
        // the shorter side.
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, r * (0.4f + 0.6f * (float) progress), paint);
    }
}

/*
 * Removes the given ImageView from its LoveAnimator once the animation ends. Start, cancel and
 * repeat events are ignored, so only the end event triggers removal.
 */
package app.live.listener;

import android.animation.Animator;
import android.widget.ImageView;

import com.drabetro.zett.widget.LoveAnimator;

public final class LoveAnimationEndListener implements Animator.AnimatorListener {
    public final LoveAnimator animator;
    public final ImageView view;

    public LoveAnimationEndListener(LoveAnimator animator, ImageView view) {
        this.animator = animator;
        this.view = view;
    }

    @Override
    public void onAnimationStart(Animator animation) {
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        animator.removeView(view);
    }

    @Override
    public void onAnimationCancel(Animator animation) {
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }
}

package com.tencent.qqlive.modules.vb.qmtpluginkit.impl.plugin.animation;

import android.animation.ObjectAnimator;
import android.view.View;


public class ViewAnimationHelper
{
  public static void cancelAnimation(View paramView)
  {
    // paramView must not be null here; only the fade methods check for null.
    paramView.clearAnimation();
    // The running fade animator is kept in the view's tag so it can be cancelled here.
    if ((paramView.getTag(R.id.animator_tag) instanceof android.animation.ObjectAnimator)) {
      ((ObjectAnimator)paramView.getTag(R.id.animator_tag)).cancel();
    }
  }
  
  public static void fadeIn(View paramView, long paramLong, float paramFloat1, float paramFloat2)
  {
    if (paramView == null) {
      return;
    }
    // Cancelling first stops a running fade from fighting the new one, since both drive the same
    // view.
    cancelAnimation(paramView);
    // The view is made visible before the animator starts so the fade is seen; fadeOut leaves
    // visibility unchanged.
    paramView.setVisibility(0);
    ObjectAnimator localObjectAnimator = ObjectAnimator.ofFloat(paramView, "alpha", paramFloat1, paramFloat2);
    localObjectAnimator.setDuration(paramLong);
    // The tag is replaced by the new animator so the next cancelAnimation stops this one.
    paramView.setTag(R.id.animator_tag, localObjectAnimator);
    localObjectAnimator.start();
  }
  
  public static void fadeIn(View paramView, long paramLong)
  {
    // Fades from fully transparent (0) to fully opaque (1) over paramLong milliseconds.
    fadeIn(paramView, paramLong, 0.0F, 1.0F);
  }
  
  public static void fadeOut(View paramView, long paramLong, float paramFloat1, float paramFloat2)
  {
    if (paramView == null) {
      return;
    }
    cancelAnimation(paramView);
    ObjectAnimator localObjectAnimator = ObjectAnimator.ofFloat(paramView, "alpha", paramFloat1, paramFloat2);
    localObjectAnimator.setDuration(paramLong);
    paramView.setTag(R.id.animator_tag, localObjectAnimator);
    localObjectAnimator.start();
  }
  
  public static void fadeOut(View paramView, long paramLong)
  {
    // Fades from opaque (1) to transparent (0); the view stays visible at zero alpha.
    fadeOut(paramView, paramLong, 1.0F, 0.0F);
  }
}

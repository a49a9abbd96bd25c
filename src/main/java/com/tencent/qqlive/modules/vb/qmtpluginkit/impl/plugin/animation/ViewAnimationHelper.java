package com.tencent.qqlive.modules.vb.qmtpluginkit.impl.plugin.animation;

import android.animation.ObjectAnimator;
import android.view.View;


public class ViewAnimationHelper
{
  public static void cancelAnimation(View view)
  {
    // view must not be null here; only the fade methods check for null.
    view.clearAnimation();
    // The running fade animator is kept in the view's tag so it can be cancelled here.
    if ((view.getTag(R.id.animator_tag) instanceof android.animation.ObjectAnimator)) {
      ((ObjectAnimator)view.getTag(R.id.animator_tag)).cancel();
    }
  }
  
  public static void fadeIn(View view, long duration, float fromAlpha, float toAlpha)
  {
    if (view == null) {
      return;
    }
    // Cancelling first stops a running fade from fighting the new one, since both drive the same
    // view.
    cancelAnimation(view);
    // The view is made visible before the animator starts so the fade is seen; fadeOut leaves
    // visibility unchanged.
    view.setVisibility(View.VISIBLE);
    ObjectAnimator animator = ObjectAnimator.ofFloat(view, "alpha", fromAlpha, toAlpha);
    animator.setDuration(duration);
    // The tag is replaced by the new animator so the next cancelAnimation stops this one.
    view.setTag(R.id.animator_tag, animator);
    animator.start();
  }
  
  public static void fadeIn(View view, long duration)
  {
    // Fades from fully transparent (0) to fully opaque (1) over duration milliseconds.
    fadeIn(view, duration, 0.0F, 1.0F);
  }
  
  public static void fadeOut(View view, long duration, float fromAlpha, float toAlpha)
  {
    if (view == null) {
      return;
    }
    cancelAnimation(view);
    ObjectAnimator animator = ObjectAnimator.ofFloat(view, "alpha", fromAlpha, toAlpha);
    animator.setDuration(duration);
    view.setTag(R.id.animator_tag, animator);
    animator.start();
  }
  
  public static void fadeOut(View view, long duration)
  {
    // Fades from opaque (1) to transparent (0); the view stays visible at zero alpha.
    fadeOut(view, duration, 1.0F, 0.0F);
  }
}

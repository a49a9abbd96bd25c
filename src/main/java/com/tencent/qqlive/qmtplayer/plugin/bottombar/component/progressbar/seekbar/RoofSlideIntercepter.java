/*
 * Keeps two process-wide flags, read together by isBeingIntercepted, that report whether sliding
 * is held. Touch events set one flag, and explicit close and open calls set the other.
 * dispatchTouchEvent sets the touch flag on down and clears it when the gesture or a pointer ends.
 */
package com.tencent.qqlive.qmtplayer.plugin.bottombar.component.progressbar.seekbar;

import android.view.MotionEvent;

public class RoofSlideIntercepter
{
  private static boolean sSlideClosed;
  private static boolean sSlideIntercepted;

  public static void cancelSlideIntercept()
  {
    sSlideIntercepted = false;
  }

  public static void closeSlide()
  {
    sSlideClosed = true;
  }

  public static boolean dispatchTouchEvent(MotionEvent event)
  {
    // masked action: down starts the intercept, up, cancel and pointer up end it
    switch (event.getAction() & MotionEvent.ACTION_MASK)
    {
    case MotionEvent.ACTION_DOWN:
      requestSlideIntercept();
      return true;
    case MotionEvent.ACTION_UP:
    case MotionEvent.ACTION_CANCEL:
    case MotionEvent.ACTION_POINTER_UP:
      cancelSlideIntercept();
      return false;
    default:
      return false;
    }
  }

  public static boolean isBeingIntercepted()
  {
    // True if either flag is set, so closeSlide keeps holding even after a gesture ends.
    return (sSlideIntercepted) || (sSlideClosed);
  }

  public static void openSlide()
  {
    sSlideClosed = false;
  }

  public static void requestSlideIntercept()
  {
    sSlideIntercepted = true;
  }
}

/*
 * Contract for items drawn over a seek bar track. onLayout computes bounds from the bar, the
 * getters expose those bounds for hit tests, onDraw paints the item, and setDrawer links back to
 * the hosting view for redraws.
 */
package com.tencent.qqlive.qmtplayer.plugin.bottombar.component.progressbar.seekbar;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.widget.ProgressBar;

public abstract interface IDecorate
{
  public abstract boolean canClick();

  public abstract float getBottom();

  public abstract float getLeft();

  public abstract float getRight();

  public abstract float getTop();

  public abstract void onDraw(Canvas canvas, Paint paint);

  public abstract void onLayout(ProgressBar progressBar);

  public abstract void setCanClick(boolean canClick);

  public abstract void setDrawer(IDrawer drawer);

  public static abstract interface IDrawer
  {
    public abstract void invalidate();

    public abstract void postInvalidate();
  }
}

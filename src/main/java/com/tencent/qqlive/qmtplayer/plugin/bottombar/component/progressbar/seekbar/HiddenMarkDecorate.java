package com.tencent.qqlive.qmtplayer.plugin.bottombar.component.progressbar.seekbar;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.widget.ProgressBar;


import com.tencent.qqlive.qmtplayer.plugin.bottombar.R;

import util.VersionConfig;

/**
 * Marker drawn with a normal or selected drawable at one progress position, clickable by default.
 */
public class HiddenMarkDecorate
  implements IDecorate
{
  /**
   * Width and height of the square mark; the half value centres it on its position.
   */
  private static final int DOT_WIDTH = VersionConfig.dimenPx(R.dimen.simple_hidden_video_mark_width);
  private static final int HALF_DOT_WIDTH = DOT_WIDTH / 2;
  private float mBottom;
  private boolean mCanClick = true;
  private IDecorate.IDrawer mDrawer;
  private boolean mIsPreparedDraw;
  private float mLeft;
  private Drawable mNormalDrawable;
  private int mPosition;
  private ProgressBar mProgressBar;
  private float mRight;
  private Drawable mSelectedDrawable;
  private float mTop;

  public HiddenMarkDecorate(Context paramContext, int position)
  {
    this.mPosition = position;
    Resources normalResources = paramContext.getResources();
    int normalDrawableId = R.drawable.simple_hidden_mark_dot_normal;
    this.mNormalDrawable = normalResources.getDrawable(normalDrawableId, null);
    Resources selectedResources = paramContext.getResources();
    int selectedDrawableId = R.drawable.simple_hidden_mark_dot_selected;
    this.mSelectedDrawable = selectedResources.getDrawable(selectedDrawableId, null);
  }

  public boolean canClick()
  {
    return this.mCanClick;
  }

  public boolean equals(Object paramObject)
  {
    if (paramObject == this)
      return true;
    // Identity is the position alone, so two marks at one position are interchangeable for
    // removal.
    return (paramObject instanceof HiddenMarkDecorate) && (((HiddenMarkDecorate)paramObject).mPosition == this.mPosition);
  }

  public float getBottom()
  {
    return this.mBottom;
  }

  public float getLeft()
  {
    return this.mLeft;
  }

  public float getRight()
  {
    return this.mRight;
  }

  public float getTop()
  {
    return this.mTop;
  }

  public int hashCode()
  {
    // Uses only position plus a constant, matching equals.
    return 31 * (31 + this.mPosition) + DOT_WIDTH;
  }

  public void onDraw(Canvas paramCanvas, Paint paramPaint)
  {
    if (!this.mIsPreparedDraw)
      return;
    // Before the first layout there is no bar to compare progress with, so nothing is drawn.
    if (this.mProgressBar == null)
      return;
    Drawable localDrawable;
    if (this.mProgressBar.getProgress() >= this.mPosition)
      localDrawable = this.mSelectedDrawable;
    else
      localDrawable = this.mNormalDrawable;
    if (localDrawable != null)
    {
      // Bounds are truncated to whole pixels on each draw, since both drawables are shared across
      // draws.
      localDrawable.setBounds((int)this.mLeft, (int)this.mTop, (int)this.mRight, (int)this.mBottom);
      localDrawable.draw(paramCanvas);
    }
  }

  public void onLayout(ProgressBar paramProgressBar)
  {
    this.mProgressBar = paramProgressBar;
    float max = paramProgressBar.getMax();
    float width = paramProgressBar.getWidth();
    float paddingLeft = paramProgressBar.getPaddingLeft();
    float paddingRight = paramProgressBar.getPaddingRight();
    float height = paramProgressBar.getHeight();
    // Centred on the position's x and on the bar's vertical middle.
    this.mLeft = (paddingLeft + (width - paddingLeft - paddingRight) * (this.mPosition / max) - HALF_DOT_WIDTH);
    this.mRight = (this.mLeft + DOT_WIDTH);
    this.mTop = (height / 2.0F - HALF_DOT_WIDTH);
    this.mBottom = (this.mTop + DOT_WIDTH);
  }

  public void setCanClick(boolean paramBoolean)
  {
    this.mCanClick = paramBoolean;
  }

  public void setDrawer(IDecorate.IDrawer paramIDrawer)
  {
    this.mDrawer = paramIDrawer;
  }

  public void setPreparedDraw(boolean paramBoolean)
  {
    this.mIsPreparedDraw = paramBoolean;
    if (this.mDrawer != null)
      this.mDrawer.postInvalidate();
  }
}

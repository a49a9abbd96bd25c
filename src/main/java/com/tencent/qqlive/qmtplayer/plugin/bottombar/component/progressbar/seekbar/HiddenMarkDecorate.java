/*
 * Places a fixed-size drawable marker at one progress value on a ProgressBar, switching to a
 * selected drawable once progress reaches that value. Both drawables are loaded in the
 * constructor. onLayout computes a DOT_WIDTH square centered on the position. onDraw sets the
 * chosen drawable's bounds and draws it, but only after setPreparedDraw(true) and a first layout.
 */
package com.tencent.qqlive.qmtplayer.plugin.bottombar.component.progressbar.seekbar;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.widget.ProgressBar;


import com.tencent.qqlive.qmtplayer.plugin.bottombar.R;

import util.VersionConfig;

public class HiddenMarkDecorate
  implements IDecorate
{
  private static final int DOT_WIDTH = VersionConfig.dimenPx(R.dimen.simple_hidden_video_mark_width);
  /**
   * Integer half: an odd width such as 13 gives 6, so the mark reaches 6 px left of the position
   * and 7 px right of it.
   */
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

  public HiddenMarkDecorate(Context context, int position)
  {
    this.mPosition = position;
    Resources normalResources = context.getResources();
    int normalDrawableId = R.drawable.simple_hidden_mark_dot_normal;
    this.mNormalDrawable = normalResources.getDrawable(normalDrawableId, null);
    Resources selectedResources = context.getResources();
    int selectedDrawableId = R.drawable.simple_hidden_mark_dot_selected;
    this.mSelectedDrawable = selectedResources.getDrawable(selectedDrawableId, null);
  }

  public boolean canClick()
  {
    return this.mCanClick;
  }

  public boolean equals(Object other)
  {
    if (other == this)
      return true;
    // Marks are equal when their positions match, whatever their drawables or click state.
    // removeDecorate relies on this to find a mark by position.
    return (other instanceof HiddenMarkDecorate) && (((HiddenMarkDecorate)other).mPosition == this.mPosition);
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
    // The position is the only part that varies; DOT_WIDTH is the same for every mark.
    return 31 * (31 + this.mPosition) + DOT_WIDTH;
  }

  public void onDraw(Canvas canvas, Paint paint)
  {
    if (!this.mIsPreparedDraw)
      return;
    if (this.mProgressBar == null)
      return;
    Drawable drawable;
    if (this.mProgressBar.getProgress() >= this.mPosition)
      drawable = this.mSelectedDrawable;
    else
      drawable = this.mNormalDrawable;
    if (drawable != null)
    {
      // Bounds are reset on every draw because the chosen drawable can change with progress. The
      // float edges are truncated toward zero, so 130.7 becomes 130.
      drawable.setBounds((int)this.mLeft, (int)this.mTop, (int)this.mRight, (int)this.mBottom);
      drawable.draw(canvas);
    }
  }

  public void onLayout(ProgressBar progressBar)
  {
    this.mProgressBar = progressBar;
    float max = progressBar.getMax();
    float width = progressBar.getWidth();
    float paddingLeft = progressBar.getPaddingLeft();
    float paddingRight = progressBar.getPaddingRight();
    float height = progressBar.getHeight();
    // Example: width 500, padding 20 on each side, max 100, position 50 and DOT_WIDTH 12 give left
    // 20 + 230 - 6 = 244 and right 256.
    this.mLeft = (paddingLeft + (width - paddingLeft - paddingRight) * (this.mPosition / max) - HALF_DOT_WIDTH);
    this.mRight = (this.mLeft + DOT_WIDTH);
    this.mTop = (height / 2.0F - HALF_DOT_WIDTH);
    this.mBottom = (this.mTop + DOT_WIDTH);
  }

  public void setCanClick(boolean canClick)
  {
    this.mCanClick = canClick;
  }

  public void setDrawer(IDecorate.IDrawer drawer)
  {
    this.mDrawer = drawer;
  }

  public void setPreparedDraw(boolean preparedDraw)
  {
    this.mIsPreparedDraw = preparedDraw;
    if (this.mDrawer != null)
      this.mDrawer.postInvalidate();
  }
}

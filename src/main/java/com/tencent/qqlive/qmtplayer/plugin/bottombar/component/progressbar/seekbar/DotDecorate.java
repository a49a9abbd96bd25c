/*
 * Draws a circular marker at one progress value on a ProgressBar. The circle takes one color once
 * progress reaches that value and another color before. onLayout derives a square box, twice the
 * radius on each side, centered on the track. onDraw paints the circle only after
 * setPreparedDraw(true), which also asks the drawer to redraw. The dot is clickable by default.
 */
package com.tencent.qqlive.qmtplayer.plugin.bottombar.component.progressbar.seekbar;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.widget.ProgressBar;

import com.tencent.qqlive.qmtplayer.plugin.bottombar.R;

import com.tencent.qqlive.utils.AppUtils;

public class DotDecorate
  implements IDecorate
{
  private static final int PROGRESS_COLOR;
  private static final int WHITE_COLOR = AppUtils.getColor(R.color.white_60);
  private float mBottom;
  private boolean mCanClick = true;
  private IDecorate.IDrawer mDrawer;
  private boolean mIsPreparedDraw;
  private float mLeft;
  private int mPosition;
  private ProgressBar mProgressBar;
  private float mRadius;
  private float mRight;
  private float mTop;

  static
  {
    PROGRESS_COLOR = AppUtils.getColor(R.color.cb1);
  }

  public DotDecorate(int radius, int position)
  {
    this.mRadius = radius;
    this.mPosition = position;
  }

  private boolean isValid()
  {
    return (this.mRadius > 0.0F) && (this.mPosition >= 0);
  }

  public boolean canClick()
  {
    return this.mCanClick;
  }

  public boolean equals(Object other)
  {
    boolean result = true;
    if (other != this)
      if ((other instanceof DotDecorate))
      {
        DotDecorate that = (DotDecorate)other;
        // Equality uses position and radius only; the click flag and the drawer are ignored.
        if ((that.mPosition != this.mPosition) || (that.mRadius != this.mRadius))
          result = false;
      }
      else
      {
        result = false;
      }
    return result;
  }

  public float getBottom()
  {
    return this.mBottom;
  }

  public float getLeft()
  {
    return this.mLeft;
  }

  public int getPosition()
  {
    return this.mPosition;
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
    int radiusBits;
    if (this.mRadius != 0.0F)
      radiusBits = Float.floatToIntBits(this.mRadius);
    else
      radiusBits = 0;
    // Mixes the radius bits and the position. WHITE_COLOR is a constant, so it offsets every hash
    // alike.
    return 31 * (this.mPosition + 31 * radiusBits) + WHITE_COLOR;
  }

  public void onDraw(Canvas canvas, Paint paint)
  {
    if (!this.mIsPreparedDraw)
      return;
    // Before any layout there is no bar to compare against, so the dot takes WHITE_COLOR.
    if ((this.mProgressBar != null) && (this.mProgressBar.getProgress() >= this.mPosition))
      paint.setColor(PROGRESS_COLOR);
    else
      paint.setColor(WHITE_COLOR);
    canvas.drawCircle((this.mLeft + this.mRight) / 2.0F, (this.mTop + this.mBottom) / 2.0F, this.mRadius, paint);
  }

  public void onLayout(ProgressBar progressBar)
  {
    this.mProgressBar = progressBar;
    float max = progressBar.getMax();
    float width = progressBar.getWidth();
    float paddingLeft = progressBar.getPaddingLeft();
    float paddingRight = progressBar.getPaddingRight();
    float height = progressBar.getHeight();
    // Centers the box on the position's x. Width 500, padding 20 on each side, max 100, position
    // 25 and radius 4 give left 20 + 460 * 0.25 - 4 = 131 and right 139.
    this.mLeft = (paddingLeft + (width - paddingLeft - paddingRight) * (this.mPosition / max) - this.mRadius);
    this.mRight = (this.mLeft + 2.0F * this.mRadius);
    // The vertical center is the middle of the full view height, not of the padded area.
    this.mTop = (height / 2.0F - this.mRadius);
    this.mBottom = (this.mTop + 2.0F * this.mRadius);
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
    // The drawer is set only once the seek bar has attached this decorate; before that, the flag
    // changes without a redraw.
    this.mIsPreparedDraw = preparedDraw;
    if (this.mDrawer != null)
      this.mDrawer.postInvalidate();
  }
}

package com.tencent.qqlive.qmtplayer.plugin.bottombar.component.progressbar.seekbar;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.widget.ProgressBar;

import com.tencent.qqlive.qmtplayer.plugin.bottombar.R;

import com.tencent.qqlive.utils.AppUtils;

/**
 * Round marker at one progress position, coloured as reached or not, and clickable by default.
 */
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

  public boolean equals(Object paramObject)
  {
    boolean bool = true;
    if (paramObject != this)
      if ((paramObject instanceof DotDecorate))
      {
        DotDecorate localDotDecorate = (DotDecorate)paramObject;
        // Identity is position and radius only; clickable and prepared state are not compared.
        if ((localDotDecorate.mPosition != this.mPosition) || (localDotDecorate.mRadius != this.mRadius))
          bool = false;
      }
      else
      {
        bool = false;
      }
    return bool;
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
    // The constant colour term keeps the hash consistent with equals.
    return 31 * (this.mPosition + 31 * radiusBits) + WHITE_COLOR;
  }

  public void onDraw(Canvas paramCanvas, Paint paramPaint)
  {
    // Nothing is drawn until setPreparedDraw(true).
    if (!this.mIsPreparedDraw)
      return;
    // A dot counts as reached once progress is at or past its position.
    if ((this.mProgressBar != null) && (this.mProgressBar.getProgress() >= this.mPosition))
      paramPaint.setColor(PROGRESS_COLOR);
    else
      paramPaint.setColor(WHITE_COLOR);
    paramCanvas.drawCircle((this.mLeft + this.mRight) / 2.0F, (this.mTop + this.mBottom) / 2.0F, this.mRadius, paramPaint);
  }

  public void onLayout(ProgressBar paramProgressBar)
  {
    this.mProgressBar = paramProgressBar;
    float max = paramProgressBar.getMax();
    float width = paramProgressBar.getWidth();
    float paddingLeft = paramProgressBar.getPaddingLeft();
    float paddingRight = paramProgressBar.getPaddingRight();
    float height = paramProgressBar.getHeight();
    // Centres the circle on the position's x; with max 100, width 220, padding 10, position 50 and
    // radius 4, left is 10+100-4 = 106, right 114.
    this.mLeft = (paddingLeft + (width - paddingLeft - paddingRight) * (this.mPosition / max) - this.mRadius);
    this.mRight = (this.mLeft + 2.0F * this.mRadius);
    this.mTop = (height / 2.0F - this.mRadius);
    this.mBottom = (this.mTop + 2.0F * this.mRadius);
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
    // Asks the owning bar to redraw so the visibility change shows up.
    if (this.mDrawer != null)
      this.mDrawer.postInvalidate();
  }
}

package com.tencent.qqlive.qmtplayer.plugin.bottombar.component.progressbar.seekbar;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.SeekBar;

import com.tencent.qqlive.qmtplayer.plugin.bottombar.R;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import util.VersionConfig;

/**
 * SeekBar that draws dash, dot and hidden-mark decorates over its track while any mode bit is set.
 */
@SuppressLint("AppCompatCustomView")
public class DecorateSeekBar extends SeekBar
  implements IDecorate.IDrawer
{
  public static final int MODE_DASH = 1;
  public static final int MODE_DOT = 4;
  public static final int MODE_DOT_HIDDEN_MARK = 8;
  public static final int MODE_NORMAL = 0;
  public static final int MODE_NORMAL_DASH = 2;
  private Paint mDashPaint;
  private DecorateClickListener mDecorateClickListener;
  /**
   * Order sets paint order: later entries draw on top and hit-testing returns the first clickable
   * match.
   */
  private ArrayList<IDecorate> mIDecorate = new ArrayList();
  private boolean mHasReplaceDrawable = false;
  private boolean isDotClickEvent = false;
  private Drawable mNormalModeInDeterminateProgressDrawable;
  private Drawable mNormalModeProgressDrawable;
  protected boolean mOnTouchDown = false;
  private int mMode = 0;
  private Drawable mThumb;
  /**
   * Extra horizontal slack on each side of a clickable decorate so small dots are easier to hit.
   */
  private float expandPadding = VersionConfig.dpToPx(6.0F);

  public DecorateSeekBar(Context paramContext)
  {
    this(paramContext, null, 0);
  }

  public DecorateSeekBar(Context paramContext, AttributeSet paramAttributeSet)
  {
    this(paramContext, paramAttributeSet, 0);
  }

  public DecorateSeekBar(Context paramContext, AttributeSet paramAttributeSet, int defStyleAttr)
  {
    super(paramContext, paramAttributeSet, defStyleAttr);
    initPaint();
  }

  private void drawDecorate(Canvas paramCanvas)
  {
    ArrayList<IDecorate> decorates = this.mIDecorate;
    int size = decorates.size();
    int i = 0;
    while (i < size)
    {
      IDecorate localIDecorate = decorates.get(i);
      i++;
      localIDecorate.onDraw(paramCanvas, this.mDashPaint);
    }
  }

  private void drawThumb(Canvas paramCanvas)
  {
    if (this.mThumb == null)
      return;
    paramCanvas.save();
    // The thumb is redrawn after the decorates so it stays above them, in the same coordinate
    // space the platform uses.
    paramCanvas.translate(getPaddingLeft() - getThumbOffset(), getPaddingTop());
    this.mThumb.draw(paramCanvas);
    paramCanvas.restore();
  }

  /**
   * Only x is tested, so a touch anywhere in the bar's height at a decorate's column counts as a
   * hit.
   */
  private IDecorate findCanClickDotDecorate(float x, float y)
  {
    for (int j = 0; ; j++)
    {
      if (j >= this.mIDecorate.size())
        return null;
      IDecorate localIDecorate = this.mIDecorate.get(j);
      if ((localIDecorate.canClick()) && (localIDecorate.getLeft() - this.expandPadding <= x) && (x <= localIDecorate.getRight() + this.expandPadding))
        return localIDecorate;
    }
  }

  private Drawable findProgressDrawable(boolean indeterminate)
  {
    Drawable localDrawable;
    if (indeterminate)
      localDrawable = getIndeterminateDrawable();
    else
      localDrawable = getProgressDrawable();
    if (!(localDrawable instanceof LayerDrawable))
      return null;
    // Looks up the platform "progress" layer id; a non-positive id means no layer and yields null.
    int i = getResources().getIdentifier("progress", "id", "android");
    if (i > 0)
      return ((LayerDrawable)localDrawable).findDrawableByLayerId(i);
    return null;
  }

  private void initPaint()
  {
    this.mDashPaint = new Paint();
    this.mDashPaint.setAntiAlias(true);
    this.mDashPaint.setDither(true);
  }

  private void layoutDecorate()
  {
    ArrayList<IDecorate> decorates = this.mIDecorate;
    int size = decorates.size();
    int i = 0;
    while (i < size)
    {
      IDecorate localIDecorate = decorates.get(i);
      i++;
      localIDecorate.onLayout(this);
    }
  }

  private void replaceProgressDrawable(Drawable paramDrawable, boolean indeterminate)
  {
    Drawable localDrawable;
    if (indeterminate)
      localDrawable = getIndeterminateDrawable();
    else
      localDrawable = getProgressDrawable();
    if (!(localDrawable instanceof LayerDrawable))
      return;
    int i = getResources().getIdentifier("progress", "id", "android");
    ((LayerDrawable)localDrawable).setDrawableByLayerId(i, paramDrawable);
  }

  private void setDrawerToDecorates(Collection<? extends IDecorate> paramCollection, IDecorate.IDrawer paramIDrawer)
  {
    Iterator localIterator = paramCollection.iterator();
    while (true)
    {
      if (!localIterator.hasNext())
        return;
      IDecorate localIDecorate = (IDecorate)localIterator.next();
      if (localIDecorate != null)
        localIDecorate.setDrawer(paramIDrawer);
    }
  }

  public void addDashDecoratesAtFirst(Collection<? extends IDecorate> paramCollection)
  {
    this.mIDecorate.addAll(0, paramCollection);
    setDrawerToDecorates(paramCollection, this);
    postInvalidate();
  }

  /**
   * Values come in triples of start, end, colour; a trailing pair becomes a dash in the default
   * colour and a single leftover value is dropped. Each dash is inserted at the front, so the last
   * triple ends up first.
   */
  public void addDashs(int... values)
  {
    if (values == null)
      return;
    for (int i = 0; ; i++)
    {
      if (i >= values.length / 3)
      {
        if (values.length % 3 == 2)
          addDecorateAtFirst(new DashDecorate(values[(-2 + values.length)], values[(-1 + values.length)], DashDecorate.DETAULT_COLOR));
        return;
      }
      addDecorateAtFirst(new DashDecorate(values[(0 + i * 3)], values[(1 + i * 3)], values[(2 + i * 3)]));
    }
  }

  public void addDecorateAtFirst(IDecorate paramIDecorate)
  {
    this.mIDecorate.add(0, paramIDecorate);
    paramIDecorate.setDrawer(this);
    postInvalidate();
  }

  public void addDecorateAtLast(IDecorate paramIDecorate)
  {
    this.mIDecorate.add(paramIDecorate);
    paramIDecorate.setDrawer(this);
    postInvalidate();
  }

  public void addDecoratesAtLast(Collection<? extends IDecorate> paramCollection)
  {
    this.mIDecorate.addAll(paramCollection);
    setDrawerToDecorates(paramCollection, this);
    postInvalidate();
  }

  /**
   * Adds the given mode bits.
   */
  public void addMode(int mode)
  {
    addMode(mode, -1);
  }

  // a negative operation adds the mode bits, any other value removes them
  public void addMode(int mode, int operation)
  {
    int i;
    if (operation < 0)
      i = mode | this.mMode;
    else
      i = (0xFFFFFFFF ^ mode) & this.mMode;
    // Nothing to do when the mode bits do not change, which also avoids swapping drawables twice.
    if (this.mMode == i)
      return;
    this.mMode = i;
    boolean hasReplaceDrawable = this.mHasReplaceDrawable;
    // Dash mode hides the platform progress layer behind a transparent clip so only the dashes
    // show the track.
    if ((i & 1) != 0)
    {
      if (!hasReplaceDrawable)
      {
        Drawable transparentDrawable = getContext().getDrawable(R.drawable.simple_transparent_clip);
        replaceProgressDrawable(transparentDrawable, false);
        replaceProgressDrawable(transparentDrawable, true);
        this.mHasReplaceDrawable = true;
      }
    }
    else if (hasReplaceDrawable)
    {
      // Restores the layers saved by setProgressDrawable and setIndeterminateDrawable; those must
      // have found a progress layer or the bounds calls below get a null.
      Drawable normalDrawable = this.mNormalModeProgressDrawable;
      Drawable indeterminateDrawable = this.mNormalModeInDeterminateProgressDrawable;
      replaceProgressDrawable(normalDrawable, false);
      replaceProgressDrawable(indeterminateDrawable, true);
      Rect normalBounds = normalDrawable.getBounds();
      int k = VersionConfig.dpToPx(3.0F);
      // Restored layers taller than the thin track height are recentred and clipped to it.
      if (normalBounds.height() > k)
      {
        normalBounds.top = ((-k + normalBounds.height()) / 2);
        normalBounds.bottom = (k + normalBounds.top);
        normalDrawable.setBounds(normalBounds);
      }
      Rect indeterminateBounds = indeterminateDrawable.getBounds();
      if (indeterminateBounds.height() > k)
      {
        indeterminateBounds.top = ((-k + indeterminateBounds.height()) / 2);
        indeterminateBounds.bottom = (k + indeterminateBounds.top);
        indeterminateDrawable.setBounds(indeterminateBounds);
      }
      this.mHasReplaceDrawable = false;
    }
    // Stepping progress away and back forces the progress drawable to refresh its level after the
    // layer swap.
    int j = getProgress();
    setProgress(1 + getProgress());
    setProgress(j);
  }

  public void clearDashDecorates()
  {
    Iterator localIterator = this.mIDecorate.iterator();
    while (true)
    {
      if (!localIterator.hasNext())
      {
        invalidate();
        return;
      }
      IDecorate localIDecorate = (IDecorate)localIterator.next();
      if ((localIDecorate instanceof DashDecorate))
      {
        localIterator.remove();
        localIDecorate.setDrawer(null);
      }
    }
  }

  public void clearDotDecorates()
  {
    Iterator localIterator = this.mIDecorate.iterator();
    while (true)
    {
      if (!localIterator.hasNext())
      {
        invalidate();
        return;
      }
      IDecorate localIDecorate = (IDecorate)localIterator.next();
      if ((localIDecorate instanceof DotDecorate))
      {
        localIterator.remove();
        localIDecorate.setDrawer(null);
      }
    }
  }

  /**
   * Invalidates only when something was removed, unlike the dash and dot clears.
   */
  public void clearHiddenMarkDecorates()
  {
    int i = 0;
    Iterator localIterator = this.mIDecorate.iterator();
    while (true)
    {
      if (!localIterator.hasNext())
      {
        if (i == 0)
          break;
        invalidate();
        break;
      }
      IDecorate localIDecorate = (IDecorate)localIterator.next();
      if ((localIDecorate instanceof HiddenMarkDecorate))
      {
        localIterator.remove();
        localIDecorate.setDrawer(null);
        i = 1;
      }
    }
  }

  /**
   * Decorates are laid out every frame so they follow size, padding and max changes; in normal
   * mode nothing extra is drawn.
   */
  public synchronized void onDraw(Canvas paramCanvas)
  {
    super.onDraw(paramCanvas);
    if (this.mMode != 0)
    {
      layoutDecorate();
      drawDecorate(paramCanvas);
      drawThumb(paramCanvas);
    }
  }

  public boolean onTouchEvent(MotionEvent paramMotionEvent)
  {
    float x = paramMotionEvent.getX();
    float y = paramMotionEvent.getY();
    // Touch-down raises the global slide intercept and up or cancel clears it.
    this.mOnTouchDown = RoofSlideIntercepter.dispatchTouchEvent(paramMotionEvent);
    // A down on a clickable decorate fires the listener once and claims the whole gesture, so the
    // bar does not seek.
    if (paramMotionEvent.getAction() == 0)
    {
      IDecorate localIDecorate = findCanClickDotDecorate(x, y);
      if (localIDecorate != null)
      {
        this.isDotClickEvent = true;
        if (this.mDecorateClickListener != null)
          this.mDecorateClickListener.onClick(localIDecorate);
      }
      else
      {
        this.isDotClickEvent = false;
      }
    }
    if (this.isDotClickEvent)
      return true;
    return super.onTouchEvent(paramMotionEvent);
  }

  /**
   * Matches by equals, so an equal but different instance is removed; only the first match goes.
   */
  public void removeDecorate(IDecorate paramIDecorate)
  {
    for (int i = 0; i < this.mIDecorate.size(); i++)
    {
      IDecorate localIDecorate = this.mIDecorate.get(i);
      if (paramIDecorate.equals(localIDecorate))
      {
        this.mIDecorate.remove(i);
        localIDecorate.setDrawer(null);
        postInvalidate();
        return;
      }
    }
  }

  public void setDecorateClickListener(DecorateClickListener paramDecorateClickListener)
  {
    this.mDecorateClickListener = paramDecorateClickListener;
  }

  /**
   * Clears only dashes before inserting at the front; dots and hidden marks stay.
   */
  public void setDecorates(Collection<? extends IDecorate> paramCollection)
  {
    clearDashDecorates();
    this.mIDecorate.addAll(0, paramCollection);
    setDrawerToDecorates(paramCollection, this);
    postInvalidate();
  }

  public void setIndeterminateDrawable(Drawable paramDrawable)
  {
    super.setIndeterminateDrawable(paramDrawable);
    // Keeps the original progress layer so leaving dash mode can put it back.
    this.mNormalModeInDeterminateProgressDrawable = findProgressDrawable(true);
  }

  public void setProgressDrawable(Drawable paramDrawable)
  {
    super.setProgressDrawable(paramDrawable);
    this.mNormalModeProgressDrawable = findProgressDrawable(false);
  }

  /**
   * The thumb is kept even if the platform setter throws, because drawThumb paints it itself.
   */
  public void setThumb(Drawable thumb)
  {
    this.mThumb = thumb;
    try
    {
      super.setThumb(thumb);
    }
    catch (Exception localException)
    {
      // failures of the platform thumb setter are ignored
    }
  }

  public static abstract interface DecorateClickListener
  {
    public abstract void onClick(IDecorate paramIDecorate);
  }
}

/*
 * Extends the platform seek bar so that decorates (dashes, dots and hidden marks) are laid out and
 * drawn over its track, and dots can be tapped. Callers register decorates through the add, set
 * and remove methods, which pass this view to each decorate as its drawer and schedule a redraw. A
 * mode bit mask turns decorate drawing on. Setting the dash bit also swaps the track's progress
 * layer for a transparent one, so dashes take the place of the filled progress, and clearing it
 * restores the saved layer. A touch that starts on a clickable decorate is consumed for the whole
 * gesture instead of moving the progress.
 */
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

@SuppressLint("AppCompatCustomView")
public class DecorateSeekBar extends SeekBar
  implements IDecorate.IDrawer
{
  /**
   * Modes are bit flags combined through addMode. Any nonzero mode turns decorate drawing on, but
   * only MODE_DASH changes the progress layer.
   */
  public static final int MODE_DASH = 1;
  public static final int MODE_DOT = 4;
  public static final int MODE_DOT_HIDDEN_MARK = 8;
  public static final int MODE_NORMAL = 0;
  public static final int MODE_NORMAL_DASH = 2;
  private Paint mDashPaint;
  private DecorateClickListener mDecorateClickListener;
  /**
   * Earlier entries are drawn first, so later ones paint over them; the add-at-first methods place
   * new entries underneath.
   */
  private ArrayList<IDecorate> mIDecorate = new ArrayList<>();
  /**
   * True while the progress layers hold the transparent drawable, so addMode swaps them only once
   * per transition.
   */
  private boolean mHasReplaceDrawable = false;
  private boolean isDotClickEvent = false;
  private Drawable mNormalModeInDeterminateProgressDrawable;
  private Drawable mNormalModeProgressDrawable;
  protected boolean mOnTouchDown = false;
  private int mMode = MODE_NORMAL;
  private Drawable mThumb;
  /**
   * Horizontal slack added to each side of a decorate when a touch is hit-tested.
   */
  private float expandPadding = VersionConfig.dpToPx(6.0F);

  public DecorateSeekBar(Context context)
  {
    this(context, null, 0);
  }

  public DecorateSeekBar(Context context, AttributeSet attrs)
  {
    this(context, attrs, 0);
  }

  public DecorateSeekBar(Context context, AttributeSet attrs, int defStyleAttr)
  {
    super(context, attrs, defStyleAttr);
    initPaint();
  }

  private void drawDecorate(Canvas canvas)
  {
    ArrayList<IDecorate> decorates = this.mIDecorate;
    int size = decorates.size();
    int i = 0;
    while (i < size)
    {
      IDecorate decorate = decorates.get(i);
      i++;
      // All decorates share one paint, and those that use it set its color on each draw.
      decorate.onDraw(canvas, this.mDashPaint);
    }
  }

  private void drawThumb(Canvas canvas)
  {
    if (this.mThumb == null)
      return;
    canvas.save();
    // The thumb's bounds are relative to the padded track, so the canvas is shifted by the left
    // padding less the thumb offset, and by the top padding, before drawing.
    canvas.translate(getPaddingLeft() - getThumbOffset(), getPaddingTop());
    this.mThumb.draw(canvas);
    canvas.restore();
  }

  private IDecorate findCanClickDotDecorate(float x, float y)
  {
    for (int j = 0; ; j++)
    {
      if (j >= this.mIDecorate.size())
        return null;
      IDecorate decorate = this.mIDecorate.get(j);
      // Only the horizontal span is tested, widened by expandPadding on both sides, and the first
      // clickable match in list order wins. Example: left 100, right 110 and a slack of 18 px
      // accept x from 82 to 128.
      if ((decorate.canClick()) && (decorate.getLeft() - this.expandPadding <= x) && (x <= decorate.getRight() + this.expandPadding))
        return decorate;
    }
  }

  private Drawable findProgressDrawable(boolean indeterminate)
  {
    Drawable progressDrawable;
    if (indeterminate)
      progressDrawable = getIndeterminateDrawable();
    else
      progressDrawable = getProgressDrawable();
    if (!(progressDrawable instanceof LayerDrawable))
      return null;
    // Looks up the platform's progress layer id by name. A result of 0 means it was not found and
    // yields null.
    int layerId = getResources().getIdentifier("progress", "id", "android");
    if (layerId > 0)
      return ((LayerDrawable)progressDrawable).findDrawableByLayerId(layerId);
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
      IDecorate decorate = decorates.get(i);
      i++;
      decorate.onLayout(this);
    }
  }

  private void replaceProgressDrawable(Drawable drawable, boolean indeterminate)
  {
    Drawable progressDrawable;
    if (indeterminate)
      progressDrawable = getIndeterminateDrawable();
    else
      progressDrawable = getProgressDrawable();
    if (!(progressDrawable instanceof LayerDrawable))
      return;
    int layerId = getResources().getIdentifier("progress", "id", "android");
    ((LayerDrawable)progressDrawable).setDrawableByLayerId(layerId, drawable);
  }

  private void setDrawerToDecorates(Collection<? extends IDecorate> decorates, IDecorate.IDrawer drawer)
  {
    Iterator iterator = decorates.iterator();
    while (true)
    {
      if (!iterator.hasNext())
        return;
      IDecorate decorate = (IDecorate)iterator.next();
      if (decorate != null)
        decorate.setDrawer(drawer);
    }
  }

  public void addDashDecoratesAtFirst(Collection<? extends IDecorate> decorates)
  {
    this.mIDecorate.addAll(0, decorates);
    setDrawerToDecorates(decorates, this);
    postInvalidate();
  }

  /**
   * Reads the values as (start, end, color) triples. A trailing pair becomes a dash with
   * DETAULT_COLOR, and a trailing single value is ignored. For eight values, indices 0-5 give two
   * dashes and indices 6-7 a third. Each dash is added at the front, so later triples sit under
   * earlier ones when drawn.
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

  public void addDecorateAtFirst(IDecorate decorate)
  {
    this.mIDecorate.add(0, decorate);
    decorate.setDrawer(this);
    postInvalidate();
  }

  public void addDecorateAtLast(IDecorate decorate)
  {
    this.mIDecorate.add(decorate);
    decorate.setDrawer(this);
    postInvalidate();
  }

  public void addDecoratesAtLast(Collection<? extends IDecorate> decorates)
  {
    this.mIDecorate.addAll(decorates);
    setDrawerToDecorates(decorates, this);
    postInvalidate();
  }

  public void addMode(int mode)
  {
    addMode(mode, -1);
  }

  // a negative operation adds the mode bits, any other value removes them
  public void addMode(int mode, int operation)
  {
    int newMode;
    // Example: mode DASH|DOT with operation 0 clears both bits, and with -1 it sets them. An
    // unchanged result returns without touching the drawables or the progress.
    if (operation < 0)
      newMode = mode | this.mMode;
    else
      newMode = (0xFFFFFFFF ^ mode) & this.mMode;
    if (this.mMode == newMode)
      return;
    this.mMode = newMode;
    boolean hasReplaceDrawable = this.mHasReplaceDrawable;
    if ((newMode & MODE_DASH) != 0)
    {
      if (!hasReplaceDrawable)
      {
        // One transparent drawable replaces both the determinate and the indeterminate progress
        // layers, so the built-in fill is hidden and only dashes mark ranges.
        Drawable transparentDrawable = getContext().getDrawable(R.drawable.simple_transparent_clip);
        replaceProgressDrawable(transparentDrawable, false);
        replaceProgressDrawable(transparentDrawable, true);
        this.mHasReplaceDrawable = true;
      }
    }
    else if (hasReplaceDrawable)
    {
      // Restores the layers captured by setProgressDrawable and setIndeterminateDrawable; this
      // branch relies on both having been found.
      Drawable normalDrawable = this.mNormalModeProgressDrawable;
      Drawable indeterminateDrawable = this.mNormalModeInDeterminateProgressDrawable;
      replaceProgressDrawable(normalDrawable, false);
      replaceProgressDrawable(indeterminateDrawable, true);
      Rect normalBounds = normalDrawable.getBounds();
      // A restored layer taller than 3 dp is squeezed to 3 dp, placed by its height alone.
      // Example: a height of 30 px with a 9 px track gives top (30 - 9) / 2 = 10 and bottom 19.
      int trackHeight = VersionConfig.dpToPx(3.0F);
      if (normalBounds.height() > trackHeight)
      {
        normalBounds.top = ((-trackHeight + normalBounds.height()) / 2);
        normalBounds.bottom = (trackHeight + normalBounds.top);
        normalDrawable.setBounds(normalBounds);
      }
      Rect indeterminateBounds = indeterminateDrawable.getBounds();
      if (indeterminateBounds.height() > trackHeight)
      {
        indeterminateBounds.top = ((-trackHeight + indeterminateBounds.height()) / 2);
        indeterminateBounds.bottom = (trackHeight + indeterminateBounds.top);
        indeterminateDrawable.setBounds(indeterminateBounds);
      }
      this.mHasReplaceDrawable = false;
    }
    // Stepping the progress up by one and back makes the platform redo its progress drawing with
    // the new layers, while the value itself ends up unchanged.
    int progress = getProgress();
    setProgress(1 + getProgress());
    setProgress(progress);
  }

  public void clearDashDecorates()
  {
    Iterator iterator = this.mIDecorate.iterator();
    while (true)
    {
      if (!iterator.hasNext())
      {
        invalidate();
        return;
      }
      IDecorate decorate = (IDecorate)iterator.next();
      if ((decorate instanceof DashDecorate))
      {
        iterator.remove();
        decorate.setDrawer(null);
      }
    }
  }

  public void clearDotDecorates()
  {
    Iterator iterator = this.mIDecorate.iterator();
    while (true)
    {
      if (!iterator.hasNext())
      {
        invalidate();
        return;
      }
      IDecorate decorate = (IDecorate)iterator.next();
      if ((decorate instanceof DotDecorate))
      {
        iterator.remove();
        decorate.setDrawer(null);
      }
    }
  }

  public void clearHiddenMarkDecorates()
  {
    int removed = 0;
    Iterator iterator = this.mIDecorate.iterator();
    while (true)
    {
      if (!iterator.hasNext())
      {
        // Unlike the other clear methods, this one redraws only when at least one hidden mark was
        // removed.
        if (removed == 0)
          break;
        invalidate();
        break;
      }
      IDecorate decorate = (IDecorate)iterator.next();
      if ((decorate instanceof HiddenMarkDecorate))
      {
        iterator.remove();
        decorate.setDrawer(null);
        removed = 1;
      }
    }
  }

  public synchronized void onDraw(Canvas canvas)
  {
    super.onDraw(canvas);
    // Decorates are laid out afresh on every frame, so they follow changes to size, padding and
    // max. The thumb is drawn again last so it stays above them.
    if (this.mMode != MODE_NORMAL)
    {
      layoutDecorate();
      drawDecorate(canvas);
      drawThumb(canvas);
    }
  }

  public boolean onTouchEvent(MotionEvent event)
  {
    float x = event.getX();
    float y = event.getY();
    // Set from the intercepter's result, which is true only for a down action.
    this.mOnTouchDown = RoofSlideIntercepter.dispatchTouchEvent(event);
    // A hit is decided on down only. isDotClickEvent then holds for the rest of the gesture, so
    // moves and the final up are consumed too and the progress is not dragged. The listener fires
    // on down.
    if (event.getAction() == MotionEvent.ACTION_DOWN)
    {
      IDecorate decorate = findCanClickDotDecorate(x, y);
      if (decorate != null)
      {
        this.isDotClickEvent = true;
        if (this.mDecorateClickListener != null)
          this.mDecorateClickListener.onClick(decorate);
      }
      else
      {
        this.isDotClickEvent = false;
      }
    }
    if (this.isDotClickEvent)
      return true;
    return super.onTouchEvent(event);
  }

  public void removeDecorate(IDecorate decorate)
  {
    for (int i = 0; i < this.mIDecorate.size(); i++)
    {
      IDecorate existing = this.mIDecorate.get(i);
      // Matching goes by equals, so a fresh decorate with the same values removes the stored one.
      // Only the first match is removed.
      if (decorate.equals(existing))
      {
        this.mIDecorate.remove(i);
        existing.setDrawer(null);
        postInvalidate();
        return;
      }
    }
  }

  public void setDecorateClickListener(DecorateClickListener listener)
  {
    this.mDecorateClickListener = listener;
  }

  public void setDecorates(Collection<? extends IDecorate> decorates)
  {
    // Only dash decorates are replaced; dots and hidden marks stay, placed after the new entries.
    clearDashDecorates();
    this.mIDecorate.addAll(0, decorates);
    setDrawerToDecorates(decorates, this);
    postInvalidate();
  }

  public void setIndeterminateDrawable(Drawable drawable)
  {
    super.setIndeterminateDrawable(drawable);
    // Saves the progress layer of the new drawable so addMode can restore it after dash mode ends.
    // It is null when the drawable has no such layer.
    this.mNormalModeInDeterminateProgressDrawable = findProgressDrawable(true);
  }

  public void setProgressDrawable(Drawable drawable)
  {
    super.setProgressDrawable(drawable);
    this.mNormalModeProgressDrawable = findProgressDrawable(false);
  }

  public void setThumb(Drawable thumb)
  {
    // Stored before the platform call, so drawThumb still has the thumb if that call throws.
    this.mThumb = thumb;
    try
    {
      super.setThumb(thumb);
    }
    catch (Exception e)
    {
      // failures of the platform thumb setter are ignored
    }
  }

  public static abstract interface DecorateClickListener
  {
    public abstract void onClick(IDecorate decorate);
  }
}

/*
 * Marks a colored bar over the range of progress values from a start value to an end value on a
 * ProgressBar. onLayout turns those values into pixel bounds along the padded track, centered
 * vertically on the progress drawable's intrinsic height. onDraw then fills that rectangle with
 * the stored color. The dash never reports itself clickable and ignores the drawer it is given.
 */
package com.tencent.qqlive.qmtplayer.plugin.bottombar.component.progressbar.seekbar;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.Log;
import android.widget.ProgressBar;

public class DashDecorate implements IDecorate
{

    /**
     * Fallback color for dashes built without one. It is parsed once in the static block and is 0
     * if parsing throws.
     */
    public static final int DETAULT_COLOR;
    public final int mColor;
    public final int mEndPrg;
    public final int mStartPrg;
    private float mBottom;
    private float mLeft;
    private float mRight;
    private float mTop;

    public DashDecorate(int startPrg, int endPrg, int color)
    {
        mStartPrg = startPrg;
        mEndPrg = endPrg;
        mColor = color;
    }

    public boolean canClick()
    {
        return false;
    }

    public boolean equals(Object other)
    {
        boolean result = true;
        if (other != this)
        {
            if (other instanceof DashDecorate)
            {
                DashDecorate that = (DashDecorate)other;
                // Value equality over start, end and color, the same fields hashCode mixes in.
                if ((mStartPrg == that.mStartPrg & mEndPrg == that.mEndPrg) & (mColor == that.mColor))
                {
                    return result;
                } else
                {
                    result = false;
                    return result;
                }
            } else
            {
                return false;
            }
        } else
        {
            return true;
        }
    }

    public float getBottom()
    {
        return mBottom;
    }

    public float getLeft()
    {
        return mLeft;
    }

    public float getRight()
    {
        return mRight;
    }

    public float getTop()
    {
        return mTop;
    }

    public int hashCode()
    {
        // Example: start 10 and end 20 give 31 * (310 + 20) + color, that is 10230 + color.
        return 31 * (31 * mStartPrg + mEndPrg) + mColor;
    }

    public boolean isVaild()
    {
        // Empty or reversed ranges, such as start 20 and end 20, count as invalid, and onLayout
        // skips them.
        return mEndPrg > mStartPrg;
    }

    public void onDraw(Canvas canvas, Paint paint)
    {
        paint.setColor(mColor);
        canvas.drawRect(mLeft, mTop, mRight, mBottom, paint);
    }

    public void onLayout(ProgressBar progressbar)
    {
        // With a max of 0 or an invalid range the previous bounds stay, and they are all 0 until a
        // layout succeeds.
        if (progressbar.getMax() <= 0 || !isVaild())
        {
            return;
        } else
        {
            // Maps progress to x inside the padded track. With max 100, width 500 and padding 20
            // on each side, start 10 gives 10 / 100 * 460 + 20 = 66 and end 20 gives 112.
            mLeft = (float)mStartPrg / (float)progressbar.getMax() * (float)(progressbar.getWidth() - progressbar.getPaddingLeft() - progressbar.getPaddingRight()) + (float)progressbar.getPaddingLeft();
            mRight = (float)mEndPrg / (float)progressbar.getMax() * (float)(progressbar.getWidth() - progressbar.getPaddingLeft() - progressbar.getPaddingRight()) + (float)progressbar.getPaddingLeft();
            Object drawable;
            if (progressbar.isIndeterminate())
            {
                drawable = progressbar.getIndeterminateDrawable();
            } else
            {
                drawable = progressbar.getProgressDrawable();
            }
            // The arithmetic is done in int before the float store, so height 40 and intrinsic
            // height 9 give a top of 15, not 15.5, and a bottom of 24.
            mTop = (progressbar.getHeight() - ((Drawable) (drawable)).getIntrinsicHeight()) / 2;
            mBottom = mTop + ((Drawable) (drawable)).getIntrinsicHeight();
            return;
        }
    }

    public void setCanClick(boolean canClick)
    {
    }

    public void setDrawer(IDrawer drawer)
    {
    }

    static 
    {
        int color;
        try
        {
            if (!TextUtils.isEmpty("#e67300"))
            {
                color = Color.parseColor("#e67300");
            } else
            {
                color = 0;
            }
        }
        catch (Exception exception)
        {
            Log.e("h", exception.getMessage());
            color = 0;
        }
        DETAULT_COLOR = color;
    }
}

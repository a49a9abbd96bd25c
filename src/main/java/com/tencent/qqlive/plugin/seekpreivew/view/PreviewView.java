/*
 * An image view that draws one cell of a larger bitmap into its own bounds, with rounded corners.
 * Until a usable bitmap and cell arrive it shows a spinning loading icon instead. show() stores
 * the bitmap and source cell. onSizeChanged sets the destination rectangle and corner mask, and
 * onDraw paints the cell into an offscreen layer, then erases the corners with the mask. The
 * spinner is stopped whenever the view is hidden, its window is hidden or it is detached.
 */
package com.tencent.qqlive.plugin.seekpreivew.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.tencent.qqlive.plugin.seekpreivew.R;

import util.VersionConfig;

public class PreviewView extends AppCompatImageView {

    /**
     * Corner radius of 5 dp, converted to pixels once per instance.
     */
    private final int mCornerRadius = VersionConfig.dpToPx(5);

    private final Paint mMaskPaint = new Paint();
    private final Paint mPaint = new Paint();
    private final Rect mDesRect = new Rect();
    private final Rect mSrcRect = new Rect();

    private Bitmap mBitmap = null;

    private RotateAnimation mRotateAnimation;
    private Path mMaskPath;

    private Drawable mLoadingDrawable;

    public PreviewView(Context context) {
        this(context, null);
    }

    public PreviewView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PreviewView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * INVERSE_WINDING fills everything outside the rounded rectangle. Drawing this path with the
     * CLEAR paint therefore erases only the four corners.
     */
    private void generateMaskPath(int w, int h) {
        mMaskPath = new Path();
        mMaskPath.addRoundRect(new RectF(0, 0, w, h), mCornerRadius, mCornerRadius, Path.Direction.CW);
        mMaskPath.setFillType(Path.FillType.INVERSE_WINDING);
    }

    private void init() {
        setScaleType(ScaleType.CENTER_INSIDE);
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        final PorterDuffXfermode xfermode = new PorterDuffXfermode(PorterDuff.Mode.CLEAR);
        mMaskPaint.setXfermode(xfermode);
    }

    private void startLoadingAnim() {
        if (mLoadingDrawable == null) {
            // Loaded once and cached for later loading states.
            mLoadingDrawable = getResources().getDrawable(R.drawable.icon_player_loading, null);
        }
        setImageDrawable(mLoadingDrawable);

        if (mRotateAnimation == null) {
            // Spins about the view's centre, one full turn every 420 ms, repeating forever at
            // constant speed.
            mRotateAnimation = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f,
                    Animation.RELATIVE_TO_SELF, 0.5f);
            mRotateAnimation.setDuration(420);
            mRotateAnimation.setRepeatMode(Animation.RESTART);
            mRotateAnimation.setRepeatCount(Animation.INFINITE);
            mRotateAnimation.setInterpolator(new LinearInterpolator());
        }
        // Restarts only when the animation is not already running, so repeated empty show() calls
        // do not reset the spin.
        if (!mRotateAnimation.hasStarted() || mRotateAnimation.hasEnded()) {
            startAnimation(mRotateAnimation);
        }
    }

    private void stopLoadingAnim() {
        setImageDrawable(null);
        clearAnimation();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stopLoadingAnim();
    }

    @Override
    public void onDraw(Canvas canvas) {
        // super.onDraw paints the loading drawable when one is set. The cell is then drawn on top.
        super.onDraw(canvas);
        // Skips drawing when there is no bitmap or cell, or when the view reaches the bitmap's
        // size in either dimension. For example, a 320-pixel-wide view over a 320-pixel-wide
        // bitmap gives right 320 >= 320, so nothing is drawn.
        if (mBitmap == null || mSrcRect.isEmpty() ||
                mDesRect.bottom >= mBitmap.getHeight() ||
                mDesRect.right >= mBitmap.getWidth()) {
            return;
        }

        // An offscreen layer keeps the CLEAR mask from erasing pixels already drawn beneath this
        // view. restoreToCount composites the layer back.
        int count = canvas.saveLayerAlpha(0, 0, getWidth(), getHeight(), 255, Canvas.ALL_SAVE_FLAG);
        canvas.drawBitmap(mBitmap, mSrcRect, mDesRect, mPaint);
        // The mask is null until a size change has produced one. Without it, the cell draws with
        // square corners.
        if (mMaskPath != null) {
            canvas.drawPath(mMaskPath, mMaskPaint);
        }

        canvas.restoreToCount(count);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The destination always tracks the current size. The mask is rebuilt only when the size
        // actually differs from the previous one.
        mDesRect.set(0, 0, w, h);
        if (w == oldw && h == oldh) {
            return;
        }
        generateMaskPath(w, h);
    }

    @Override
    public void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        // A hidden window stops the spinner so it does not keep animating off screen.
        if (visibility != VISIBLE) {
            stopLoadingAnim();
        }
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        if (visibility != VISIBLE) {
            stopLoadingAnim();
        }
    }

    public void show(Bitmap bitmap, Rect rect) {
        // A missing bitmap, a missing rectangle or an empty rectangle clears the stored cell and
        // shows the spinner until real data arrives.
        if (bitmap == null || rect == null || rect.isEmpty()) {
            mBitmap = null;
            mSrcRect.setEmpty();
            startLoadingAnim();
        } else if (mBitmap != bitmap || !mSrcRect.equals(rect)) {
            mBitmap = bitmap;
            mSrcRect.set(rect);
            stopLoadingAnim();
        }
        // Redraws after every call, including repeated calls with the same data.
        invalidate();
    }
}

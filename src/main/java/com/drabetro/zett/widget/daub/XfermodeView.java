/*
 * Shows a bitmap scaled to fit the view. When marking is on, it covers the bitmap with a
 * translucent dark layer that the user wipes away with a finger. Each stroke uses a DST_IN paint
 * of alpha 0, which clears the pixels under it in two layers: the visible overlay (markBitmap) and
 * a hidden black mask (maskBitmap). When the finger lifts, the source and the mask are composed
 * into a new bitmap, where painted areas show the source and the rest is black. That bitmap goes
 * to the activity behind the touch-cut listener. Call setBitmap, let layout rescale it, then call
 * setMark(true).
 */
package com.drabetro.zett.widget.daub;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.drabetro.zett.translate.TranslateImgActivity;

import app.callbacks.MultiModeCallback;

import touch.TouchCutListener;

public class XfermodeView extends View {
    public final Paint strokePaint;
    public final Path strokePath;
    public Canvas markCanvas;
    public Bitmap markBitmap;
    public int measuredWidth;
    public int measuredHeight;
    public Bitmap sourceBitmap;
    public Canvas maskCanvas;
    public Bitmap maskBitmap;
    public boolean markEnabled = false;
    /**
     * This ARGB value has partial alpha, so the source still shows through the dark overlay.
     */
    public final int markColor = 0x89000000;
    public TouchCutListener touchCutListener;

    public XfermodeView(Context context) {
        this(context, null);
    }

    public XfermodeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public XfermodeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        strokePaint = new Paint();
        strokePaint.setAlpha(0);
        // DST_IN keeps the destination scaled by the paint's alpha, so with alpha 0 every pixel
        // under the stroke becomes fully transparent.
        strokePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeJoin(Paint.Join.ROUND);
        strokePaint.setStrokeWidth(100);
        strokePaint.setStrokeCap(Paint.Cap.ROUND);

        strokePath = new Path();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        if (sourceBitmap != null) {
            canvas.drawBitmap(sourceBitmap, 0, 0, null);
        }

        if (markBitmap != null) {
            canvas.drawBitmap(markBitmap, 0, 0, null);
        }
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        measuredWidth = getMeasuredWidth();
        measuredHeight = getMeasuredHeight();

        int desiredWidth = measuredWidth;
        int desiredHeight = measuredHeight;

        // Skipped until a bitmap is set and the view has a nonzero size; until then the size from
        // super.onMeasure stands.
        if (sourceBitmap != null && desiredWidth != 0 && desiredHeight != 0) {
            int w_bitmap = sourceBitmap.getWidth();
            int h_bitmap = sourceBitmap.getHeight();

            Matrix m = new Matrix();
            // The smaller ratio scales both axes, so the whole bitmap fits. A 2160x2880 bitmap in
            // a 1080x1920 view gives sx 0.5 and sy about 0.67, so the scale is 0.5 and the result
            // is 1080x1440.
            float sx = (float) desiredWidth / (float) w_bitmap;
            float sy = (float) desiredHeight / (float) h_bitmap;

            // Fit x
            if (sx < sy) {
                m.postScale(sx, sx);
            } else {
                m.postScale(sy, sy);
            }

            // sourceBitmap is replaced by the scaled copy and the view takes its size. A later
            // pass with the same specs gets a ratio of 1 on the tight axis and leaves it
            // unchanged.
            sourceBitmap = Bitmap.createBitmap(sourceBitmap, 0, 0, w_bitmap, h_bitmap, m, true);
            setMeasuredDimension(sourceBitmap.getWidth(), sourceBitmap.getHeight());
        }
    }


    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        // Events are still consumed when marking is off, so nothing beneath this view receives
        // them.
        if (!markEnabled) {
            return true;
        }

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // clean last track
                strokePath.reset();
                invalidate();

                strokePath.moveTo(event.getX(), event.getY());
                break;
            case MotionEvent.ACTION_MOVE:
                strokePath.lineTo(event.getX(), event.getY());
                break;
            case MotionEvent.ACTION_UP:
                // compose the source image and the mask on a white background
                if (sourceBitmap != null && maskBitmap != null) {
                    // The listener has to be a MultiModeCallback whose target is a
                    // TranslateImgActivity. A different listener throws a ClassCastException and
                    // no listener throws a NullPointerException, and the catch only prints either
                    // one.
                    try {
                        // UP adds no point, so the path was already drawn on the last MOVE and
                        // this composite includes the whole stroke.
                        Bitmap bitmap = Bitmap.createBitmap(sourceBitmap.getWidth(), sourceBitmap.getHeight(), Bitmap.Config.ARGB_8888);
                        Canvas canvas = new Canvas(bitmap);
                        canvas.drawColor(Color.WHITE);
                        canvas.drawBitmap(sourceBitmap, 0, 0, null);
                        canvas.drawBitmap(maskBitmap, 0, 0, null);
                        canvas.save();
                        canvas.restore();
                        ((TranslateImgActivity) ((MultiModeCallback) touchCutListener).target).setMarkBitmap(bitmap);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
            default:
                break;
        }

        // The whole gesture path is redrawn on every event; clearing pixels that are already
        // transparent leaves them unchanged.
        markCanvas.drawPath(strokePath, strokePaint);
        maskCanvas.drawPath(strokePath, strokePaint);
        invalidate();
        return true;
    }

    public void setBitmap(Bitmap bitmap) {
        sourceBitmap = bitmap;
        // The layout is requested only once the view has been measured, so onMeasure rescales the
        // new bitmap; before that, the first layout pass does it.
        if (measuredWidth != 0 || measuredHeight != 0) {
            requestLayout();
        }
    }

    /**
     * 水印开关
     */
    public void setMark(boolean isOpen) {
        // Without a source there is nothing to size the layers from, so the call is ignored and
        // markEnabled keeps its old value.
        if (sourceBitmap == null) {
            return;
        }

        markEnabled = isOpen;
        if (markEnabled) {
            // Both layers take sourceBitmap's current size, so calling this before onMeasure has
            // rescaled the bitmap leaves them at the unscaled size.
            markBitmap = Bitmap.createBitmap(sourceBitmap.getWidth(), sourceBitmap.getHeight(), Bitmap.Config.ARGB_8888);
            markCanvas = new Canvas(markBitmap);
            markCanvas.drawColor(markColor);
            maskBitmap = Bitmap.createBitmap(sourceBitmap.getWidth(), sourceBitmap.getHeight(), Bitmap.Config.ARGB_8888);
            maskCanvas = new Canvas(maskBitmap);
            maskCanvas.drawColor(Color.BLACK);
        } else {
            // With the layers dropped only the source is drawn, and markEnabled false makes
            // onTouchEvent return before markCanvas is used.
            markBitmap = null;
            maskBitmap = null;
        }
        invalidate();
    }

    public void setOnTouchCutListener(TouchCutListener cloudTouchCutListener) {
        this.touchCutListener = cloudTouchCutListener;
    }
}

/*
 * Draws an opaque overlay in a set color on top of an optional background image and lets the user
 * wipe the overlay away by dragging a finger across it. Touch events build one Path, onDraw cuts
 * that path out of an off-screen overlay bitmap with DST_OUT blending, then draws the background
 * first and the overlay above it. The overlay bitmap and its canvas exist only after onMeasure has
 * run.
 */
package com.baidu.ocr.ui.camera;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import com.baidu.ocr.ui.R;

/**
 * Fields are shared by measure, draw and touch handling: paintBitmap/drawCanvas hold the overlay,
 * currentPath holds every stroke, and paths gathers copies of it.
 */
public class PaintView extends View {
    private Paint paint = new Paint();
    private Path currentPath = new Path();
    private Path paths = new Path();
    private Bitmap paintBitmap;
    private Canvas drawCanvas;
    private int backgroundColor;
    private Bitmap backgroundBitmap;
    private int paintWidth;
    private int lastX;
    private int lastY;

    /**
     * Code-only constructor: paint width is a raw 100 px here, with no density scaling.
     */
    public PaintView(Context context) {
        super(context);
        resetPaths();
        backgroundColor = Color.parseColor("#CC2C2E44");
        backgroundBitmap = BitmapFactory.decodeResource(getResources(), -1);
        paintWidth = 100;
    }

    public PaintView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PaintView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Each XML attribute is applied only if it is present; when it is absent, the field keeps
        // its Java default.
        TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs, R.styleable.PaintView, defStyle, 0);
        int n = typedArray.getIndexCount();
        for (int i = 0; i < n; i++) {
            int attr = typedArray.getIndex(i);
            if (attr == R.styleable.PaintView_view_background) {
                this.setBitmap(BitmapFactory.decodeResource(getResources(), typedArray.getResourceId(attr, -1)));
            } else if (attr == R.styleable.PaintView_view_paintWidth) {
                // The 100dp fallback becomes pixels through the display density, e.g. 200 px at
                // density 2.0.
                int defaultWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 100,
                        getResources().getDisplayMetrics());
                this.setPaintWidth(typedArray.getDimensionPixelSize(attr, defaultWidth));
            } else if (attr == R.styleable.PaintView_view_color) {
                this.setViewColor(typedArray.getColor(attr, Color.parseColor("#CC2C2E44")));
            }
        }
        typedArray.recycle();
        resetPaths();
    }

    private void resetPaths() {
        currentPath = new Path();
        paths = new Path();
    }

    /**
     * drawCanvas stays null until the first onMeasure, so calling this earlier throws a
     * NullPointerException.
     */
    public void setBackgroundColorDraw(int color) {
        this.drawCanvas.drawColor(color);
    }

    public void setBitmap(Bitmap bitmap) {
        this.backgroundBitmap = bitmap;
    }

    public void setPaintWidth(int width) {
        this.paintWidth = width;
    }

    public void setViewColor(int color) {
        this.backgroundColor = color;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Every measure pass replaces the overlay with a fresh full-color bitmap at the measured
        // size. Earlier strokes still show because onDraw redraws the whole currentPath.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // 画笔画布
        int pw = getMeasuredWidth();
        int ph = getMeasuredHeight();
        paintBitmap = Bitmap.createBitmap(pw, ph, Bitmap.Config.ARGB_8888);
        drawCanvas = new Canvas(paintBitmap);
        // 设置画笔
        setupPaint();
        drawCanvas.drawColor(backgroundColor);
        if (backgroundBitmap != null) {
            // The background is stretched to exactly the view size, ignoring aspect ratio, so it
            // lines up pixel for pixel with the overlay at 0,0.
            backgroundBitmap = Bitmap.createScaledBitmap(backgroundBitmap, pw, ph, false);
        }
    }

    /**
     * 设置画笔属性
     */
    private void setupPaint() {
        paint.setColor(Color.RED);
        paint.setAntiAlias(true);
        paint.setDither(true);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeWidth(paintWidth);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (backgroundBitmap != null) {
            canvas.drawBitmap(backgroundBitmap, 0, 0, null);
        }
        if (currentPath != null) {
            drawCurrentPath();
        }
        if (paintBitmap != null) {
            canvas.drawBitmap(paintBitmap, 0, 0, null);
        }
    }

    /**
     * 绘制，及将当前值绘制到画板上
     */
    private void drawCurrentPath() {
        // DST_OUT keeps only the destination, scaled by one minus the paint's alpha. The opaque
        // red stroke therefore clears the overlay to transparent and lets the background show
        // through; the red itself never appears.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
        drawCanvas.drawPath(currentPath, paint);
    }

    public Path getPaths() {
        return paths;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The raw action is compared without masking, so only the plain DOWN and MOVE codes change
        // the path.
        int action = event.getAction();
        int x = (int) event.getX();
        int y = (int) event.getY();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                lastX = x;
                lastY = y;
                // Each new touch starts a new subpath in the same currentPath, so separate strokes
                // pile up rather than replacing each other.
                currentPath.moveTo(lastX, lastY);
                break;
            case MotionEvent.ACTION_MOVE:
                int dx = Math.abs(x - lastX);
                int dy = Math.abs(y - lastY);
                // Moves of 3 px or less on both axes add no segment and keep the last point, so a
                // slow drag draws its segment once it has gone more than 3 px.
                if (dx > 3 || dy > 3) {
                    currentPath.lineTo(x, y);
                    lastX = x;
                    lastY = y;
                }
                break;
        }
        invalidate();
        // Runs on every event, not just at the end of a stroke, so each call appends the whole
        // currentPath to paths again.
        paths.addPath(currentPath);
        return true;
    }
}

package com.drabetro.cloud.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * An image drawn as a circle, with a border of the given width and colour.
 */
public class CircleImageView extends ImageView {
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint bitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int borderWidth;

    public CircleImageView(Context context) {
        this(context, null);
    }

    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setColor(0xffffffff);
    }

    public void setBorderWidth(int borderWidth) {
        this.borderWidth = borderWidth;
        borderPaint.setStrokeWidth(borderWidth);
        invalidate();
    }

    public void setBorderColor(int borderColor) {
        borderPaint.setColor(borderColor);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Drawable drawable = getDrawable();
        if (!(drawable instanceof BitmapDrawable) || ((BitmapDrawable) drawable).getBitmap() == null) {
            super.onDraw(canvas);
            return;
        }
        Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
        // The bitmap is squeezed into the smaller side. On a non-square view the circle sits in
        // the top-left square.
        float size = Math.min(getWidth(), getHeight());
        float radius = size / 2f;
        BitmapShader shader = new BitmapShader(Bitmap.createScaledBitmap(bitmap, (int) size, (int) size, true),
                Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        bitmapPaint.setShader(shader);
        // The radius is reduced by half the stroke so the border stays inside the view. For
        // example, size 100 and border 4 give radius 48, and the stroke spans 46 to 50.
        canvas.drawCircle(radius, radius, radius - borderWidth / 2f, bitmapPaint);
        if (borderWidth > 0) {
            canvas.drawCircle(radius, radius, radius - borderWidth / 2f, borderPaint);
        }
    }
}

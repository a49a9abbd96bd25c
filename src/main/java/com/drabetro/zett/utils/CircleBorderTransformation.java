/*
 * Glide bitmap transformation that crops an image to a centered square, paints that square as a
 * circle, and draws a white ring of the given width along the circle's edge. Equality, the hash
 * code and the disk cache key all depend on the border width, and the hash and disk key also
 * include the class name, so cached results are kept apart per width.
 */
package com.drabetro.zett.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Shader;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.security.MessageDigest;

public final class CircleBorderTransformation extends BitmapTransformation {

    /** 边框宽度 */
    public final float borderWidth;

    /** 边框颜色 */
    public final Paint borderPaint = new Paint();
    public final String key = com.drabetro.zett.utils.CircleBorderTransformation.class.getName();

    /**
     * 新建圆形图裁剪功能
     * @param borderWidth 边框宽度
     */
    public CircleBorderTransformation(float borderWidth) {
        this.borderWidth = borderWidth;
        // 初始化边框颜色
        this.borderPaint.setColor(Color.WHITE);
        this.borderPaint.setStyle(Paint.Style.STROKE);
        this.borderPaint.setAntiAlias(true);
        this.borderPaint.setStrokeWidth(borderWidth);
        this.borderPaint.setDither(true);
    }

    @Override
    public final boolean equals(Object other) {
        // Two instances compare equal only when their border widths match, as do the hash and disk
        // key, which hold the class name and the border width.
        return other instanceof com.drabetro.zett.utils.CircleBorderTransformation
                && Float.compare(((com.drabetro.zett.utils.CircleBorderTransformation) other).borderWidth, this.borderWidth) == 0;
    }

    @Override
    public final int hashCode() {
        // Consistent with equals: equal border widths give equal hash codes.
        return  31 * key.hashCode() + Float.valueOf(borderWidth).hashCode();
    }
    @Override
    public final Bitmap transform(BitmapPool pool, Bitmap input, int width, int height) {
        // 取最短边
        int size = Math.min(input.getWidth(), input.getHeight());
        // 图片宽高裁剪成正方形
        int x = (input.getWidth() - size) / 2;
        int y = (input.getHeight() - size) / 2;
        // Example: a 300x200 input gives size 200, x 50 and y 0, so the middle 200x200 square is
        // cut out.
        Bitmap squared = Bitmap.createBitmap(input, x, y, size, size);
        // 获取位图
        Bitmap result = pool.get(size, size, Bitmap.Config.ARGB_8888);
        // A pooled bitmap of the square size is reused when the pool returns one; otherwise a new
        // one is made.
        if (result == null) {
            result = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        }
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint();
        // The clamped shader fills the circle with the cropped square, which is exactly as large
        // as the canvas.
        paint.setShader(new BitmapShader(squared, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        paint.setAntiAlias(true);
        float r = size / 2.0F;
        canvas.drawCircle(r, r, r, paint);
        // A stroke is centered on its path, so shrinking the radius by half the border width keeps
        // the ring inside the bitmap. With size 200 and width 4, the ring covers radii 96 to 100.
        canvas.drawCircle(r, r, r - this.borderWidth / 2.0F, this.borderPaint);
        return result;
    }
    @Override
    public final void updateDiskCacheKey(MessageDigest messageDigest) {
        // Example: width 4 appends the text 4.0 to the class name before the bytes are hashed.
        byte[] bytes = (this.key + this.borderWidth).getBytes(Key.CHARSET);
        messageDigest.update(bytes);
    }
}

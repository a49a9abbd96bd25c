/*
 * Glide transformation that crops a bitmap to the aspect ratio of the requested output and draws
 * it with rounded top corners. transform picks the largest centered crop of that ratio and scales
 * the radius from output pixels to source pixels. It then paints the crop through a shifted shader
 * onto a pooled bitmap and squares off the two bottom corners. The bitmap pool is fetched from
 * Glide once in the constructor. The cache key is the class name, and its UTF-8 bytes are also
 * prepared in the constructor.
 */
package com.drabetro.zett.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapResource;

import java.security.MessageDigest;

public final class RoundedCornersTransformation implements Transformation {
    public float radius;
    public final BitmapPool bitmapPool;
    public final String key = RoundedCornersTransformation.class.getName();
    public final byte[] keyBytes;

    /**
     *
     * @param context      : context
     * @param radius       : radius
     */
    public RoundedCornersTransformation(Context context, float radius) {
        this.radius = radius;
        BitmapPool pool = Glide.get(context).getBitmapPool();
        // The getClass() calls in this class act as null checks that throw NullPointerException on
        // null.
        pool.getClass();

        this.bitmapPool = pool;
        // The bytes are encoded once so updateDiskCacheKey can write them without encoding again.
        byte[] bytes = this.key.getBytes(kotlin.text.Charsets.UTF_8);
        bytes.getClass();

        this.keyBytes = bytes;
    }

    @Override
    public final boolean equals(Object other) {
        return other instanceof RoundedCornersTransformation;
    }

    @Override
    public final int hashCode() {
        return this.key.hashCode();
    }
    @Override
    public final Resource transform(Context context, Resource resource, int outWidth, int outHeight) {
        context.getClass();
        resource.getClass();

        Object resourceValue = resource.get();
        resourceValue.getClass();

        Bitmap sourceBitmap = (Bitmap)resourceValue;
        int minWidth;
        int minHeight;
        float shortSide;
        // For landscape output, the crop keeps the source width and takes a height of matching
        // ratio. If that height is taller than the source, it keeps the source height and narrows
        // the width instead. Example: output 200x100 on a 400x400 source gives 400x200, and on a
        // 400x100 source gives 200x100.
        if (outWidth > outHeight) {
            shortSide = (float)outHeight;
            float longSide = (float)outWidth;
            minWidth = sourceBitmap.getWidth();
            minHeight = (int)(shortSide / longSide * (float)sourceBitmap.getWidth());
            if (minHeight > sourceBitmap.getHeight()) {
                minHeight = sourceBitmap.getHeight();
                minWidth = (int)(longSide / shortSide * (float)sourceBitmap.getHeight());
            }
        } else if (outWidth < outHeight) {
            shortSide = (float)outWidth;
            float longSide = (float)outHeight;
            minHeight = sourceBitmap.getHeight();
            minWidth = (int)(shortSide / longSide * (float)sourceBitmap.getHeight());
            if (minWidth > sourceBitmap.getWidth()) {
                minWidth = sourceBitmap.getWidth();
                minHeight = (int)(longSide / shortSide * (float)sourceBitmap.getWidth());
            }
        } else {
            // Square output uses the shorter source side for both sizes.
            minWidth = Math.min(sourceBitmap.getHeight(), sourceBitmap.getWidth());
            minHeight = minWidth;
        }

        // The radius is scaled from target pixels to source pixels for this call only.
        float radius = this.radius * ((float)minHeight / (float)outHeight);
        // 从BitmapPool检索位图
        Bitmap.Config config = Bitmap.Config.ARGB_8888;
        // Example: output height 100 and crop height 200 double the radius, so 10 becomes 20 in
        // source pixels. The pooled bitmap has the crop's size.
        Bitmap targetBitmap = this.bitmapPool.get(minWidth, minHeight, config);
        targetBitmap.getClass();

        Canvas canvas = new Canvas(targetBitmap);
        Paint paint = new Paint();
        BitmapShader shader = new BitmapShader(sourceBitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        int width = (sourceBitmap.getWidth() - minWidth) / 2;
        int height = (sourceBitmap.getHeight() - minHeight) / 2;
        // The shift centers the crop: for a 400x400 source cropped to 400x200, the shader moves up
        // by 100 so the middle band is drawn.
        if (width != 0 || height != 0) {
            Matrix matrix = new Matrix();
            matrix.setTranslate(-((float)width), -((float)height));
            shader.setLocalMatrix(matrix);
        }

        paint.setShader(shader);
        paint.setAntiAlias(true);

        // The round rect rounds all four corners. The two rects after it repaint the bottom-left
        // and bottom-right radius squares with the image, so only the top corners stay rounded.
        RectF rect = new RectF(0.0F, 0.0F, (float)canvas.getWidth(), (float)canvas.getHeight());
        canvas.drawRoundRect(rect, radius, radius, paint);
        canvas.drawRect(0.0F, (float)canvas.getHeight() - radius, radius, (float)canvas.getHeight(), paint);
        canvas.drawRect((float)canvas.getWidth() - radius, (float)canvas.getHeight() - radius, (float)canvas.getWidth(), (float)canvas.getHeight(), paint);
        // The result is wrapped with the same pool, so Glide can return the bitmap there when the
        // resource is released.
        BitmapResource result = BitmapResource.obtain(targetBitmap, this.bitmapPool);
        result.getClass();

        return (Resource)result;
    }
    @Override
    public final void updateDiskCacheKey(MessageDigest messageDigest) {
        messageDigest.getClass();
        // Writes the class-name bytes prepared in the constructor.
        messageDigest.update(this.keyBytes);
    }
}

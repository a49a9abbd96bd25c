/*
 * Crops a bitmap to a centered square and masks it into a circle. The result is a new ARGB_8888
 * bitmap whose side is twice the radius.
 */
package com.tencent.qqlive.plugin.common;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;

public class CircleBitmapUtil {

    /**
     * 获取圆形的bitmap
     */
    public static Bitmap getCircleBitmap(Bitmap bitmap) {
        // A null or recycled source yields null, so drawing never runs on an unusable bitmap.
        if (bitmap == null || bitmap.isRecycled()) {
            return null;
        }

        // 原始大小
        final int width = bitmap.getWidth();
        final int height = bitmap.getHeight();
        // 圆形大小
        final int radius = Math.min(width, height) / 2;
        // 源图片区域
        final Rect srcRect = new Rect();
        // Centers the square crop. For 100x60 the radius is 30 and the rect is (20,0,80,60);
        // integer division drops odd remainders, so 101x60 gives the same rect.
        srcRect.set(
                (width - radius * 2) / 2,
                (height - radius * 2) / 2,
                (width - radius * 2) / 2 + radius * 2,
                (height - radius * 2) / 2 + radius * 2
        );
        // 目标图片区域
        final Rect dstRect = new Rect();
        dstRect.set(
                0,
                0,
                radius * 2,
                radius * 2
        );
        // 创建画笔
        final Paint paint = new Paint();
        // The circle is drawn first with this paint. The SRC_IN mode set afterwards then keeps
        // bitmap pixels only where the circle is opaque, so this order is required.
        paint.setAntiAlias(true);
        // 创建目标图片
        final Bitmap output = Bitmap.createBitmap(radius * 2, radius * 2, Bitmap.Config.ARGB_8888);
        // 创建画布
        final Canvas canvas = new Canvas(output);
        // 画圆
        canvas.drawCircle(radius, radius, radius, paint);
        // 取源图片和目标图片的交集
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        // 画圆形图片
        canvas.drawBitmap(bitmap, srcRect, dstRect, paint);

        return output;
    }
}

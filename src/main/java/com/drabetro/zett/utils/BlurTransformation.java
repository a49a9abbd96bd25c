/*
 * Coil image transformation that blurs a bitmap. It first shrinks the bitmap by the sampling
 * factor, then runs RenderScript's intrinsic blur on the smaller copy. The constructor checks the
 * radius and sampling values and builds a cache key from both; key() returns that key so Coil can
 * tell settings apart. transform returns the smaller blurred bitmap and does not scale it back to
 * the input size.
 */
package com.drabetro.zett.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;

import coil.bitmap.BitmapPool;
import coil.size.Size;
import coil.transform.Transformation;

import kotlin.coroutines.Continuation;

/**
 * 模糊图片
 */
public final class BlurTransformation implements Transformation {

    /** 运行上下文 */
    public final Context context;

    /** 缓存键 */
    public final String key;

    /** 模糊半径 */
    public final float radius;

    /** 模糊采样率 */
    public final float sampling;

    public BlurTransformation(Context context, float radius, float sampling) {
        // getClass() acts as a null check: a null context throws NullPointerException here.
        context.getClass();
        this.context = context;
        this.radius = radius;
        this.sampling = sampling;
        // 校验参数
        double radiusValue = (double)radius;
        boolean notNegative = 0.0D <= radiusValue;
        if (!notNegative) {
            throw new IllegalArgumentException("radius must be in [0, 25].");
        } else if (!(radiusValue <= 25.0D)) {
        throw new IllegalArgumentException("radius must be in [0, 25].");
    } else if (!(sampling > 0.0F)) {
            throw new IllegalArgumentException("sampling must be > 0.");
        } else {
            // Example: radius 10 and sampling 4 give the class name followed by -10.0-4.0.
            this.key = BlurTransformation.class.getName() + "-" + radius + "-" + sampling;
        }
    }
    @Override
    public Object transform(BitmapPool pool, Bitmap input, Size size, Continuation<? super Bitmap> continuation) {
        // Flags 3 turn on both anti-aliasing and bitmap filtering for the downscaled draw.
        Paint paint = new Paint(3);
        float scaledWidth = (float)input.getWidth() / this.sampling;
        float scaledHeight = (float)input.getHeight() / this.sampling;
        Bitmap.Config inputConfig = input.getConfig();
        Bitmap.Config config;
        if (inputConfig == null) {
            config = Bitmap.Config.ARGB_8888;
        } else {
            config = inputConfig;
        }

        // Example: a 400x300 input with sampling 4 yields a 100x75 output; any fractional part of
        // each size is dropped by the int cast.
        Bitmap output = Bitmap.createBitmap((int)scaledWidth, (int)scaledHeight, config);
        Canvas canvas = new Canvas(output);
        float scale = 1.0F / this.sampling;
        // Scaling the canvas by 1/sampling lets the full input, drawn at the origin, fill exactly
        // the smaller bitmap.
        canvas.scale(scale, scale);
        canvas.drawBitmap(input, 0.0F, 0.0F, paint);
        RenderScript rs = (RenderScript)null;
        Allocation allocationIn = (Allocation)null;
        Allocation allocationOut = (Allocation)null;
        ScriptIntrinsicBlur blurScript = (ScriptIntrinsicBlur)null;
        // The blur runs in place on output: its pixels feed the input allocation, and the result
        // is copied back into it. The finally block destroys only the objects that were created,
        // so an exception partway through still frees them.
        try {
            // 初始化RS上下文
            rs = RenderScript.create(this.context);
            // 创建要处理的数据类型
            allocationIn = Allocation.createFromBitmap(rs, output,
                    Allocation.MipmapControl.MIPMAP_NONE, 1);
            allocationOut = Allocation.createTyped(rs,
                    allocationIn.getType());
            // 通过RS操作数据
            blurScript = ScriptIntrinsicBlur.create(rs,
                    Element.U8_4(rs));
            blurScript.setRadius(this.radius);
            blurScript.setInput(allocationIn);
            // The blur writes into the second allocation, which has the same type as the input, so
            // the source pixels are not overwritten while it runs.
            blurScript.forEach(allocationOut);
            // 拷贝数到位图
            allocationOut.copyTo(output);
        } finally {
            // 释放资源
            if (rs != null) rs.destroy();
            if (allocationIn != null) allocationIn.destroy();
            if (allocationOut != null) allocationOut.destroy();
            if (blurScript != null) blurScript.destroy();
        }
        // 返回位图
        return output;
    }

    /** 获取缓存键 */
    @Override
    public String key() {
        // Returns the key built in the constructor, so instances with equal radius and sampling
        // map to the same cache entries.
        return this.key;
    }
}

/*
 * Glide bitmap transformation that center-crops the source to the target aspect ratio and draws it
 * into a pooled bitmap with rounded corners, where each corner can be left square. The crop keeps
 * the source resolution, so the radius given for the target size is scaled by the crop-to-target
 * height ratio. equals, hashCode and updateDiskCacheKey all combine the class name, radius and
 * four flags, so Glide caches each configuration separately.
 */
package com.drabetro.zett.utils

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Shader
import com.bumptech.glide.Glide
import com.bumptech.glide.load.Transformation
import com.bumptech.glide.load.engine.Resource
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapResource
import java.security.MessageDigest

class GlideRoundedCornersTransform(
    context: Context?,
    var radius: Float,
    var leftTop: Boolean = true,
    var rightTop: Boolean = true,
    var leftBottom: Boolean = true,
    var rightBottom: Boolean = true
) :
    Transformation<Bitmap> {

    /**
     * The context must be non-null here. The pool both supplies the output bitmap and receives it
     * back through the returned resource.
     */
    private val mBitmapPool: BitmapPool = Glide.get(context!!).bitmapPool

    private val id: String = this.javaClass.name

    private val idBytes: ByteArray = id.toByteArray()

    override fun transform(
        context: Context,
        resource: Resource<Bitmap>,
        outWidth: Int,
        outHeight: Int
    ): Resource<Bitmap> {
        val mBitmap = resource.get()

        // 裁剪图片的宽高、位置
        var width: Int
        var height: Int
        // A 200x100 target from a 1000x800 source gives height 1000 * 0.5 = 500, which fits in
        // 800, so the crop is 1000x500.
        if (outWidth > outHeight) {    // 矮X
            height = (mBitmap.width * (outHeight.toFloat() / outWidth.toFloat())).toInt()
            if (height > mBitmap.height) { // 窄Y
                height = mBitmap.height
                width = (mBitmap.height * (outWidth.toFloat() / outHeight.toFloat())).toInt()
            } else {
                width = mBitmap.width
            }
        } else if (outWidth < outHeight) {  // 高X
            width = (mBitmap.height * (outWidth.toFloat() / outHeight.toFloat())).toInt()
            height = mBitmap.height
            if (width > mBitmap.width) { // 扁Y
                width = mBitmap.width
                height = (mBitmap.width * (outHeight.toFloat() / outWidth.toFloat())).toInt()
            }
        } else {
            // For square output, both sides use the shorter source side, so the source is cropped
            // to a square. A landscape source gives width == height while the source is wider.
            height = minOf(mBitmap.width, mBitmap.height)
            width = height
        }

        // 更新圆角的大小，设置为和裁剪后的图片宽比例一致
        val radius = this.radius * (height / outHeight.toFloat())
        val bitmap = mBitmapPool.get(width, height, Bitmap.Config.ARGB_8888)

        val canvas = Canvas(bitmap)
        val paint = Paint()

        // 大图裁剪时取中间部分显示
        val bitmapShader = BitmapShader(mBitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP)
        // The offsets center the crop: a 1000x800 source cropped to 1000x500 shifts the shader up
        // by 150 px.
        val startX = (mBitmap.width - width) / 2
        val startY = (mBitmap.height - height) / 2
        if (startX != 0 || startY != 0) {
            val matrix = Matrix()
            matrix.setTranslate(-startX.toFloat(), -startY.toFloat())
            bitmapShader.setLocalMatrix(matrix)
        }
        paint.shader = bitmapShader
        paint.isAntiAlias = true

        val rectF = RectF(0f, 0f, canvas.width.toFloat(), canvas.height.toFloat())
        canvas.drawRoundRect(rectF, radius, radius, paint)

        // Each disabled corner is filled back in by drawing a radius-sized square with the same
        // shader, which turns that rounded corner square again.
        if (!leftTop) { // 左上角
            canvas.drawRect(0f, 0f, radius, radius, paint)
        }

        if (!rightTop) { // 右上角
            canvas.drawRect(canvas.width - radius, 0f, canvas.width.toFloat(), radius, paint)
        }

        if (!leftBottom) { // 左下角
            canvas.drawRect(0f, canvas.height - radius, radius, canvas.height.toFloat(), paint)
        }

        if (!rightBottom) { // 右下角
            canvas.drawRect(
                canvas.width - radius, canvas.height - radius,
                canvas.width.toFloat(), canvas.height.toFloat(), paint
            )
        }

        return BitmapResource.obtain(bitmap, mBitmapPool)!!
    }

    /**
     * Instances are equal when radius and corner flags match, and the cache key includes them.
     * Radius and corner flags therefore distinguish cached results.
     */
    override fun equals(other: Any?): Boolean {
        return other is GlideRoundedCornersTransform && other.radius == radius &&
                other.leftTop == leftTop && other.rightTop == rightTop &&
                other.leftBottom == leftBottom && other.rightBottom == rightBottom
    }

    override fun hashCode(): Int {
        return "$id$radius$leftTop$rightTop$leftBottom$rightBottom".hashCode()
    }

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        messageDigest.update(idBytes)
        messageDigest.update("$radius$leftTop$rightTop$leftBottom$rightBottom".toByteArray())
    }

}

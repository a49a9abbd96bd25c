/*
 * Static helpers for image work: resolving a Uri to a file path, snapshotting a view, saving a
 * bitmap as JPEG under a size budget, scaling to fit a box, and reading and applying EXIF
 * rotation. readPictureDegree supplies the angle that rotateBitmap applies. The helpers keep no
 * shared state.
 */
package com.drabetro.zett.utils

import android.content.ContentResolver
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Matrix
import android.media.ExifInterface
import android.net.Uri
import android.provider.MediaStore
import android.view.View
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

object BitmapUtils {

    /**
     * File Uris and Uris with no scheme return their path directly, and content Uris look up the
     * media DATA column. A null Uri, any other scheme, an empty query result or a missing column
     * gives null.
     */
    fun getAbsolutePath(context: Context, uri: Uri?): String? {
        var ret: String? = null
        if (uri != null) {
            val scheme: String? = uri.scheme
            if (scheme == null) ret = uri.path
            else if (ContentResolver.SCHEME_FILE == scheme) ret = uri.path
            else if (ContentResolver.SCHEME_CONTENT == scheme) {
                val proj = arrayOf(MediaStore.Images.Media.DATA)
                val cursor = context.contentResolver.query(uri, proj, null, null, null)
                if (null != cursor) {
                    if (cursor.moveToFirst()) {
                        val columnIndex = cursor.getColumnIndex(MediaStore.Images.Media.DATA)
                        if (columnIndex > -1) ret = cursor.getString(columnIndex)
                    }
                    cursor.close()
                }
            }
        }
        return ret
    }

    fun getViewBitmap(v: View): Bitmap {
        v.isDrawingCacheEnabled = true
        v.buildDrawingCache()
        v.measure(
            View.MeasureSpec.makeMeasureSpec(
                v.width,
                View.MeasureSpec.EXACTLY
            ), View.MeasureSpec
                .makeMeasureSpec(
                    v.height, View.MeasureSpec.EXACTLY
                )
        )
        v.layout(
            v.x.toInt(), v.y.toInt(), v.x.toInt() + v.measuredWidth, v.y.toInt() + v
            .measuredHeight
        )
        // A view with zero measured size yields a 1x1 placeholder, because createBitmap rejects
        // zero dimensions.
        return if (v.measuredWidth == 0 || v.measuredHeight == 0) Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888) else {
            val b = Bitmap.createBitmap(v.drawingCache, 0, 0, v.measuredWidth, v.measuredHeight)
            v.isDrawingCacheEnabled = false
            v.destroyDrawingCache()
            b
        }

    }

    fun saveBitmap(bm: Bitmap?, folder: File?, name: String, maxKBSize: Int): File {
        if (null != folder && !folder.exists()) folder.mkdirs()
        val myCaptureFile = File(folder, name)
        // For a null bitmap the folder is still created and the File is returned, but nothing is
        // written, so the file may not exist.
        if (bm == null) return myCaptureFile
        return compress(bm, myCaptureFile, maxKBSize)
    }

    private fun compress(bitmap: Bitmap, outFile: File, maxKBSize: Int): File {
        val outputStream = ByteArrayOutputStream()
        var options = 100
        bitmap.compress(Bitmap.CompressFormat.JPEG, options, outputStream)
        // Sizes are compared in whole kilobytes, so 200.9 KB passes a 200 KB limit. Quality goes
        // 100, 90, ..., 10 and stops at 10 even if the output is still too big. With a 200 KB
        // limit, 450 KB at quality 100 and 190 KB at quality 70 stops at 70.
        while (outputStream.toByteArray().size / 1024 > maxKBSize && options > 10) {
            outputStream.reset()
            options -= 10
            bitmap.compress(Bitmap.CompressFormat.JPEG, options, outputStream)
        }
        val fos = FileOutputStream(outFile)
        fos.write(outputStream.toByteArray())
        fos.flush()
        fos.close()
        return outFile
    }

    fun zoomImage(bgimage: Bitmap, newWidth: Double, newHeight: Double): Bitmap {
        val width = bgimage.width.toFloat()
        val height = bgimage.height.toFloat()
        val matrix = Matrix()
        val scale = newWidth.toFloat() / width
        val scale2 = newHeight.toFloat() / height
        // Taking the smaller ratio keeps the aspect ratio and fits the whole image inside the box.
        // For example, 400x200 into 100x100 gives ratios 0.25 and 0.5, so the scale is 0.25 and
        // the result is 100x50.
        val s = if (scale < scale2) scale else scale2
        matrix.postScale(s, s)
        return Bitmap.createBitmap(
            bgimage, 0, 0, width.toInt(), height.toInt(),
            matrix, true
        )
    }


    /**
     * 读取图片的旋转的角度
     *
     * @param path 图片绝对路径
     * @return 图片的旋转角度
     */
    fun readPictureDegree(path: String): Int {
        var degree = 0
        try {
            val exifInterface = ExifInterface(path)
            val orientation = exifInterface.getAttributeInt(
                ExifInterface.TAG_ORIENTATION,
                ExifInterface.ORIENTATION_NORMAL
            )
            // Flipped or transposed orientations fall through to 0. An unreadable file also gives
            // 0, since degree keeps its initial value when the IOException is caught.
            degree = when (orientation) {
                ExifInterface.ORIENTATION_ROTATE_90 -> 90
                ExifInterface.ORIENTATION_ROTATE_180 -> 180
                ExifInterface.ORIENTATION_ROTATE_270 -> 270
                else -> 0
            }
        } catch (e: IOException) {
            e.printStackTrace()
        }
        return degree
    }

    /**
     * 旋转图片
     *
     * @param bitmap  原始图
     * @param degrees 角度
     * @return 旋转后的图片
     */
    fun rotateBitmap(bitmap: Bitmap, degrees: Int): Bitmap {
        val m = Matrix()
        m.postRotate(degrees.toFloat())
        // For 90 or 270 degrees, the result has its width and height swapped.
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, m, true)
    }



}

/*
 * Collects helpers the app shares: a window-insets listener that pads a view for the system bars
 * on the left, top and right, calendar provider lookups, count and duration formatting, JSON
 * conversion over one lazily built Gson instance, a layout-to-bitmap capture, and a JPEG writer
 * that lowers quality until the output fits a size limit. Every JSON helper goes through getGson,
 * so they share its null serialization, unchanged field names and lack of HTML escaping.
 * isWithinTimeRange relies on parseToMillis, so both read the same "yy-MM-dd HH:mm:ss" pattern.
 * The other methods stand alone and need no call order.
 */
package com.drabetro.zett.utils

import android.annotation.SuppressLint
import android.content.Context
import android.database.Cursor
import android.graphics.Bitmap
import android.net.Uri
import android.provider.CalendarContract
import android.text.TextUtils
import android.view.View
import android.widget.FrameLayout
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import com.google.gson.FieldNamingPolicy
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonIOException
import com.google.gson.JsonNull
import com.google.gson.JsonParser
import com.google.gson.JsonSyntaxException
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.MalformedJsonException
import android.util.Log
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.StringReader
import java.text.SimpleDateFormat
import java.util.Date

object CommonUtils {
    /**
     * Marker stored in a view's tag once the insets listener is installed, so repeated calls on
     * the same view neither replace the listener nor re-read an already padded bottom value; any
     * tag the view held before is overwritten.
     */
    private val paddingTag = Any()
    @JvmStatic
    fun applyBottomPaddingInsets(view: View) {
        if (view.tag != paddingTag) {
            // Read once, before the listener exists, so the bottom stays at the layout's own
            // padding while the other sides follow the bars: insets (0, 24, 0, 48) with an
            // original bottom padding of 16 give padding (0, 24, 0, 16).
            val paddingBottomValue: Int = view.paddingBottom
            ViewCompat.setOnApplyWindowInsetsListener(
                view,
                object : OnApplyWindowInsetsListener {
                    override fun onApplyWindowInsets(
                        v: View,
                        insets: WindowInsetsCompat
                    ): WindowInsetsCompat {
                        val f = insets.getInsets(WindowInsetsCompat.Type.systemBars())
                        val left = f.left
                        val right = f.right
                        val top = f.top
                        // 🔥 取消底部 inset 高度
                        val bottom = paddingBottomValue

                        v.setPadding(left, top, right, bottom)

                        // The insets are returned unchanged; nothing is consumed here.
                        return insets
                    }
                }
            )
            view.tag = paddingTag
        }

        // A request needs an attached window to dispatch from, so a detached view defers the
        // request until it is attached.
        if (view.isAttachedToWindow) {
            ViewCompat.requestApplyInsets(view)
        } else {
            if (view.isAttachedToWindow) {
                ViewCompat.requestApplyInsets(view)
            } else {
                // Removed after the first attach, so later detach and attach cycles do not request
                // insets again through this listener.
                view.addOnAttachStateChangeListener(object :
                    View.OnAttachStateChangeListener {
                    override fun onViewAttachedToWindow(v: View) {
                        ViewCompat.requestApplyInsets(view)
                        view.removeOnAttachStateChangeListener(this)
                    }

                    override fun onViewDetachedFromWindow(v: View) {}
                })
            }
        }
    }

    /**
     * Queries all calendar rows with no projection, filter or sort and returns the _ID of the
     * first row in the provider's order; -1 when the provider gives no cursor or no rows.
     */
    @SuppressLint("Range")
    @JvmStatic
    fun getCalendarId(context: Context): Int {
        val cursor = context.contentResolver.query(
            Uri.parse("content://com.android.calendar/calendars"),
            null,
            null,
            null,
            null
        )
            ?: // 没找到账户
            return -1
        try {
            if (cursor.count <= 0) {
                // 没找到账户
                return -1
            }
            cursor.moveToFirst()

            // 拿第一个可用的账户id(也可以拿CalendarContract.Calendar.ACCOUNT_NAME之类的,看需要啦)
            return cursor.getInt(cursor.getColumnIndex(CalendarContract.Calendars._ID))
        } finally {
            // Runs on every return path inside try, including the empty-cursor return, so the
            // cursor is closed in each case.
            cursor.close()
        }
    }

    /**
     * Two-digit years are placed by SimpleDateFormat within the window from 80 years before to 20
     * years after now, and the time is read in the device's default time zone; text that does not
     * match the pattern makes parse throw ParseException.
     */
    @JvmStatic
    fun parseToMillis(timeString: String): Long {
        val sdf = SimpleDateFormat("yy-MM-dd HH:mm:ss")
        val date = sdf.parse(timeString)
        return date.time
    }

    /**
     * Shortens a count: below 1000 it is returned as is (negative values included), below 10000 it
     * becomes thousands with one rounded decimal and "k", below 10,000,000 ten-thousands with "w",
     * and anything larger "1000w+".
     */
    @SuppressLint("DefaultLocale")
    @JvmStatic
    fun formatCount(value: Long): String {
        var strNum = "0"
        strNum = java.lang.String.valueOf(value)
        if (TextUtils.isEmpty(strNum)) {
            strNum = "0"
        }
        val num = strNum.toLongOrNull() ?: return strNum
        when {
            num < 1_000L -> {
                return strNum
            }

            num < 10_000L -> {
                // The first two digits of the zero-padded remainder give one decimal rounded on
                // the second: 1950 gives 1 and "950", 9 rounds up to 10 and carries, so "2k"; 1049
                // gives "049", which stays 0, so "1k".
                val qian = (num / 1000).toInt()
                val remainderStr = (num % 1000).toString().let {
                    var s = it
                    while (s.length < 3) s = "0$s" // 补前导0
                    s
                }

                val first = remainderStr.substring(0, 1).toInt()
                val second = remainderStr.substring(1, 2).toInt()

                // 四舍五入
                var decimalDigit = if (second >= 5) first + 1 else first
                var qianPart = qian

                // 进位处理
                if (decimalDigit >= 10) {
                    decimalDigit = 0
                    qianPart += 1
                }

                if (qianPart < 10) {
                    return if (decimalDigit == 0) {
                        "${qianPart}k"
                    } else {
                        "$qianPart.${decimalDigit}k"
                    }
                }
                // Reached only when rounding carries past 9.9k: 9960 gives 9 plus a carry, so the
                // label moves to the ten-thousand unit.
                return "1w"
            }

            num < 10_000_000L -> {
                // Same rounding on a four-digit remainder: 123456 gives 12 and "3456", decimal 3
                // since the next digit 4 rounds down, so "12.3w"; 15000 gives 1 and "5000", so
                // "1.5w".
                val wan = num.toInt() / 10000
                val remainderStr = (num % 10000).toString().let {
                    var s = it
                    while (s.length < 4) s = "0$s" // 补前导0
                    s
                }

                val first = remainderStr.substring(0, 1).toInt()
                val second = remainderStr.substring(1, 2).toInt()

                // 四舍五入
                var decimalDigit = if (second >= 5) first + 1 else first
                var wanPart = wan

                // 进位处理
                if (decimalDigit >= 10) {
                    decimalDigit = 0
                    wanPart += 1
                }

                if (wanPart < 1000) {
                    return if (decimalDigit == 0) {
                        "${wanPart}w"
                    } else {
                        "$wanPart.$decimalDigit" + "w"
                    }
                }
                // Only 9,999,500 to 9,999,999 get here, where a remainder from "9500" up carries
                // the wan part from 999 to 1000.
                return "1000w+"
            }

            else -> {
                return "1000w+"
            }
        }
    }

    /**
     * Caps numeric labels at "999+" for values from 1000 up; null or empty input becomes "0", and
     * text that Long.valueOf rejects, such as "1.5k", is returned unchanged from the catch.
     */
    fun clampCountLabel(value: String?): String? {
        var strNum = value
        if (TextUtils.isEmpty(strNum)) {
            strNum = "0"
        }
        var code: Long? = strNum?.let {
            try {
                java.lang.Long.valueOf(it)
            } catch (e: Exception) {
                return@clampCountLabel strNum
            }
        }
        code?.let {
            if (code >= 1000) {
                return "999+"
            }
        }
        return strNum
    }

    /**
     * Parses the whole string first and rejects content left after the first JSON value, then maps
     * each array element to clazz with the shared Gson. Null or empty input yields an empty list;
     * syntax and I/O failures are rethrown as Gson exceptions rather than returned as null.
     */
    @JvmStatic
    fun <T> fromJsonArray(clazz: Class<T>, json: String?): ArrayList<T>? {
        val list: java.util.ArrayList<T> = java.util.ArrayList<T>()
        if (!TextUtils.isEmpty(json)) {
            var parsed: JsonElement
            try {
                val reader: JsonReader = JsonReader(StringReader(json))
                parsed = JsonParser.parseReader(reader)
                // null gets parsed okay too, which is why we need to also perform a
                // null check
                if (!(parsed is JsonNull) && reader.peek() != JsonToken.END_DOCUMENT) {
                    throw JsonSyntaxException("Did not consume the entire document.")
                }
            } catch (e: MalformedJsonException) {
                throw JsonSyntaxException(e)
            } catch (e: NumberFormatException) {
                throw JsonSyntaxException(e)
            } catch (e: IOException) {
                throw JsonIOException(e)
            }
            // A literal null parses to JsonNull, which is not an array, so it also returns null
            // here.
            if (parsed !is JsonArray) {
                Log.w("CommonUtils", "Not a JSON Array: $parsed")
                return null
            } else {
                val g: Gson = getGson()
                // An element that cannot be mapped to clazz throws out of the loop, so no partial
                // list is returned.
                for (elem in parsed) {
                    list.add(g.fromJson(elem, clazz))
                }
            }
        }
        return list
    }

    /**
     * Returns null for null or empty input and for JSON that Gson rejects with
     * JsonSyntaxException; other exceptions reach the caller.
     */
    @JvmStatic
    fun <T> fromJson(clazz: Class<T>, json: String?): T? {
        if (TextUtils.isEmpty(json)) return null
        return try {
            getGson()?.fromJson(json, clazz)
        } catch (e: JsonSyntaxException) {
            e.printStackTrace()
            null
        }
    }

    /**
     * Builds the instance on first use and keeps it in the gson field: nulls are written out,
     * field names stay as declared, and characters such as < and & are not HTML-escaped.
     */
    fun getGson(): Gson {
        if (null == gson) {
            gson = GsonBuilder()
                .serializeNulls()
                .setFieldNamingPolicy(FieldNamingPolicy.IDENTITY)
                .disableHtmlEscaping()
                .create()
        }
        return gson as Gson
    }

    /**
     * Forces a measure and layout at the frame's current size and position, then crops the drawing
     * cache to the measured size; a zero width or height returns a blank 1x1 bitmap instead.
     */
    fun captureLayoutBitmap(mFrameLayout: FrameLayout): Bitmap? {
        mFrameLayout.setDrawingCacheEnabled(true)
        mFrameLayout.buildDrawingCache()
        mFrameLayout.measure(
            View.MeasureSpec.makeMeasureSpec(
                mFrameLayout.width,
                View.MeasureSpec.EXACTLY
            ), View.MeasureSpec.makeMeasureSpec(
                mFrameLayout.height,
                View.MeasureSpec.EXACTLY
            )
        )
        val x: Int = mFrameLayout.getX().toInt()
        val y: Int = mFrameLayout.getY().toInt()
        val w: Int = mFrameLayout.getMeasuredWidth() + x
        val h: Int = mFrameLayout.getMeasuredHeight() + y
        // layout takes absolute bounds, so a frame at x 20 measured 300 wide is laid out from 20
        // to 320.
        mFrameLayout.layout(x, y, w, h)
        if (mFrameLayout.getMeasuredWidth() == 0 || mFrameLayout.getMeasuredHeight() == 0) {
            return Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
        }
        val captureBitmap: Bitmap? = Bitmap.createBitmap(
            mFrameLayout.getDrawingCache(),
            0,
            0,
            mFrameLayout.getMeasuredWidth(),
            mFrameLayout.getMeasuredHeight()
        )
        mFrameLayout.setDrawingCacheEnabled(false)
        mFrameLayout.destroyDrawingCache()
        return captureBitmap
    }

    /**
     * Needs exactly one comma between a start and an end in parseToMillis format; any other number
     * of parts gives false. Both ends are inclusive, a start after the end gives false, and a part
     * that fails to parse throws out of this method.
     */
    fun isWithinTimeRange(userInfoTimeConstraints: String): Boolean {
        if (userInfoTimeConstraints.isEmpty()) {
            return false
        }
        val timeStrings = userInfoTimeConstraints.split(",")
        if (timeStrings.size == 2) {
            // 将时间字符串转换为毫秒
            val startTime = CommonUtils.parseToMillis(timeStrings[0])
            val endTime = CommonUtils.parseToMillis(timeStrings[1])

            // 获取当前时间（毫秒）
            val currentTime = System.currentTimeMillis()

            // 判断当前时间是否在起止时间之间
            if (currentTime in startTime..endTime) {
                return true
            }
        }
        return false
    }

    /**
     * Instances.query treats eventTitle as search text over the instances overlapping startTime to
     * endTime in milliseconds, so rows can match loosely; hence the exact title comparison. A null
     * cursor gives false.
     */
    @SuppressLint("MissingPermission")
    @JvmStatic
    fun hasCalendarEvent(
        context: Context,
        eventTitle: String,
        startTime: Long,
        endTime: Long
    ): Boolean {
        val projection =
            arrayOf(CalendarContract.Instances.BEGIN, CalendarContract.Instances.END, CalendarContract.Instances.TITLE)
        val cursor: Cursor? =
            CalendarContract.Instances.query(context.contentResolver, projection, startTime, endTime, eventTitle)
        var hasEvent = false
        cursor?.use {
            // Only the first matching instance is checked for an exact title match; the cursor is
            // closed once the check is done.
            if (it.moveToFirst()) {
                val title = it.getString(it.getColumnIndex(CalendarContract.Instances.TITLE))
                if (title == eventTitle) {
                    hasEvent = true
                }
            }
        }
        return hasEvent
    }

    /**
     * Milliseconds are truncated to whole seconds: 3,725,000 prints "01:02:05", while exactly
     * 3,600,000 is not above the threshold and prints "60:00".
     */
    @JvmStatic
    fun formatDuration(duration: Long): String {
        if (duration > 3600_000) {
            val hours: Long = duration / (1000 * 60 * 60)
            val minutes: Long = duration / (1000 * 60) % 60
            val seconds: Long = duration / 1000 % 60
            return String.format("%02d:%02d:%02d", hours, minutes, seconds)
        }
        val minutes: Long = duration / (1000 * 60)
        val seconds: Long = duration / 1000 % 60
        return String.format("%02d:%02d", minutes, seconds)
    }

    //压缩保存图片到文件
    @JvmStatic
    fun saveBitmapAsJpeg(bitmap: Bitmap, directory: File?, fileName: String?, maxSize: Int): File {
        // Starts at quality 100 and steps down by 10 while the output exceeds maxSize kilobytes
        // and quality is above 10. Integer division lets up to maxSize*1024+1023 bytes pass, and
        // quality 10 is the floor, so the file can still be larger than maxSize.
        if (directory != null) {
            if (!directory.exists()) {
                directory.mkdirs()
            }
        }
        // With a null directory, fileName is used as a relative path.
        val outputFile = File(directory, fileName)
        val outputStream = ByteArrayOutputStream()
        var quality = 100
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, outputStream)
        while (outputStream.toByteArray().size / 1024 > maxSize && quality > 10) {
            outputStream.reset()
            quality -= 10
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, outputStream)
        }
        // Written in one piece once compression settles; an existing file of that name is
        // truncated and replaced.
        val fileOutputStream = FileOutputStream(outputFile)
        fileOutputStream.write(outputStream.toByteArray())
        fileOutputStream.flush()
        fileOutputStream.close()
        return outputFile
    }

    /**
     * Null until the first JSON call through getGson.
     */
    private var gson: Gson? = null
    /**
     * timestamp must be decimal epoch milliseconds, or toLong throws NumberFormatException;
     * formatting uses the default locale and time zone.
     */
    @JvmStatic
    fun formatTimestamp(timestamp: String, pattern: String): String {
        val simpleDateFormat = SimpleDateFormat(pattern)
        val date = Date(timestamp.toLong())
        return simpleDateFormat.format(date)
    }

    /**
     * A null obj serializes to the text "null"; any exception is printed and turned into a null
     * result.
     */
    @JvmStatic
    fun toJson(obj: Any?): String? {
        try {
            return getGson()?.toJson(obj)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }

    /**
     * Like toJson: a null list gives "null" and failures give null.
     */
    @JvmStatic
    fun listToJson(list: List<*>?): String? {
        return try {
            getGson().toJson(list)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    /**
     * Without complex map key serialization, Gson writes each key as its string form; failures
     * give null.
     */
    @JvmStatic
    fun mapToJson(map: Map<*, *>?): String? {
        return try {
            getGson().toJson(map)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }
}

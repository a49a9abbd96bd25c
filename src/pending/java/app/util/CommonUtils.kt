/*
 * Collects static helpers for several separate jobs: decoding protobuf wire-format bytes, choosing
 * and loading fonts, combining coroutine contexts, clamping and comparing numbers, drawing QR code
 * bitmaps, loading native libraries and reloading a player's video. The protobuf readers share one
 * mutable context object across calls. Each varint reader writes its decoded value into a field of
 * that object and returns the next buffer position, so a caller must read that field before the
 * next read overwrites it. The message parsers and the unknown-group branch raise a nesting
 * counter on the same object before they descend, lower it afterwards, and reject input once it
 * reaches 100.
 */
package app.util

import android.app.Application
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Typeface
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.view.ViewParent
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputConnection
import android.widget.TextView
import androidx.datastore.preferences.protobuf.ByteString
import androidx.datastore.preferences.protobuf.InvalidProtocolBufferException
import androidx.datastore.preferences.protobuf.g1_2
import androidx.datastore.preferences.protobuf.k0_2
import androidx.datastore.preferences.protobuf.o0
import androidx.datastore.preferences.protobuf.s1_2
import androidx.datastore.preferences.protobuf.y1_2
import androidx.datastore.preferences.protobuf.d_2
import androidx.core.view.h_2
import app.executor.AudioVideoSwitcher
import app.task.FontRequest
import barcode.AppContextHolder
import coil.size.Scale
import com.drabetro.zett.module.webview.ui.SimpleWebViewActivity
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.WriterException
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel
import com.tencent.qqlive.modules.vb.playerplugin.impl.VMTPlayerInfo
import com.tencent.qqlive.modules.vb.playerplugin.impl.VMTRequestLoadVideoEvent
import com.tencent.qqlive.modules.vb.vmtplayer.impl.utils.VMTPlayerLogger
import element.schema.CollectionType
import element.schema.ElementGroup
import element.schema.FieldDescriptor
import element.schema.GroupDescriptor
import font.FontInfo
import measure.PixelSize
import player.track.TrackInfo
import plugin.IPluginHost
import size.ParcelWriter
import storage.ViewFinder
import java.io.File
import java.lang.reflect.Method
import java.util.HashMap
import java.util.concurrent.ConcurrentHashMap
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

/**
 * Subclasses supply typeface creation from font info arrays and from font requests. The companion
 * holds the shared static helpers and a cached application context.
 */
abstract class CommonUtils() {
    init {
        ConcurrentHashMap<Any, Any>()
    }

    /**
     * Copies the font resource into a temporary file obtained from ViewFinder and builds the
     * typeface from that file's path. Returns null when no temp file is available, when the copy
     * reports failure, or when Typeface.createFromFile throws a RuntimeException.
     */
    open fun createFromResourceFile(context: Context, resources: Resources, id: Int, str: String?, style: Int): Typeface? {
        var typeface: Typeface? = null
        val tempFile: File? = ViewFinder.getTempFile(context)
        if (tempFile == null) {
            return null
        }
        try {
            if (ViewFinder.copyToFile(tempFile, resources, id)) {
                typeface = Typeface.createFromFile(tempFile.getPath())
            }
            return typeface
        } catch (e: RuntimeException) {
            return null
        } finally {
            // Runs on every exit path, including the early returns, so the temporary copy is
            // removed whether the typeface was created or not.
            tempFile.delete()
        }
    }

    abstract fun createFromFontInfos(context: Context, fonts: Array<FontInfo>, style: Int): Typeface?

    abstract fun createFromFontRequest(context: Context, fontRequest: FontRequest, resources: Resources, style: Int): Typeface?

    open fun createFromFontInfoWithFallback(context: Context, style: Int, fonts: List<*>): Typeface {
        // The base implementation always throws, so this can only be called on a subclass that
        // overrides it.
        throw IllegalStateException("createFromFontInfoWithFallback must only be called on API 29+")
    }

    companion object {
        /**
         * Written by loadNativeLibrary through a reflective lookup and read there as the context
         * for the fallback loads; it stays null until that lookup succeeds once.
         */
        var appContext: Context? = null

        /**
         * Scores each candidate as twice its weight distance from the target plus one for an
         * italic mismatch, and keeps the lowest score. On a tie the earlier entry stays, because
         * only a strictly smaller score replaces it. An empty array returns null.
         */
        fun findBestFont(fontInfo: Array<FontInfo>, style: Int): FontInfo? {
            // Bit 1 of style asks for bold (weight 700), otherwise regular (400), and bit 2 asks
            // for italic. For style 3 with a 400 italic font and a 700 upright font, the scores
            // are 600 and 1, so the bold upright font wins.
            val targetWeight = if ((style and 1) == 0) 400 else 700
            val targetItalic = (style and 2) != 0
            var best: FontInfo? = null
            var bestScore = Int.MAX_VALUE
            for (font in fontInfo) {
                val score = Math.abs(font.weight - targetWeight) * 2 +
                        (if (font.italic == targetItalic) 0 else 1)
                if (best == null || bestScore > score) {
                    best = font
                    bestScore = score
                }
            }
            return best
        }

        fun getContextElement(
            element: CoroutineContext.Element,
            key: CoroutineContext.Key<*>,
        ): CoroutineContext.Element? {
            // A single element acts as a one-entry context, so it is returned only when its own
            // key equals the requested key; otherwise the result is null.
            return if (element.key == key) element else null
        }

        /**
         * Casts the schema to g1_2 and hands the work to its F method with the shared nesting
         * counter raised; whatever F returns is passed straight back. The cast fails when full is
         * null or is another schema type.
         */
        @Throws(InvalidProtocolBufferException::class)
        fun parseGroupWithLimit(
            target: Any,
            full: s1_2?,
            data: ByteArray,
            position: Int,
            tag: Int,
            fieldNum: Int,
            context: d_2,
        ): Int {
            val schema = full as g1_2
            // Because of the pre-increment, a counter at 99 on entry becomes 100 and is rejected,
            // which allows at most 99 nested levels.
            if (++context.d >= 100) {
                throw InvalidProtocolBufferException("Protocol message had too many levels of nesting.  May be malicious.  Use setRecursionLimit() to increase the recursion depth limit.")
            }
            val result = schema.F(target, data, position, tag, fieldNum, context)
            // Lowering the counter restores the caller's depth, so sibling fields at the same
            // level are checked against the same budget. The parsed target is then left in c for
            // the caller.
            context.d--
            context.c = target
            return result
        }

        /**
         * Reads a varint length prefix at position and checks that the length fits before limit.
         * It then lets schema.j fill message from exactly that byte range and returns the position
         * just past it.
         */
        @Throws(InvalidProtocolBufferException::class)
        fun parseMessageField(
            message: Any?,
            schema: s1_2,
            buffer: ByteArray,
            position: Int,
            limit: Int,
            parsingContext: d_2,
        ): Int {
            var position = position
            // A non-negative first byte is a complete one-byte length (0..127). A negative byte
            // has its continuation bit set, so the slow path rebuilds the value starting from it:
            // bytes 0x96 0x01 give 22 + 128 = 150.
            val read = buffer[position++]
            var length = read.toInt()
            if (length < 0) {
                position = readVarint32Slow(length, buffer, position, parsingContext)
                length = parsingContext.a
            }
            // Comparing length against limit - position, rather than adding position + length,
            // cannot overflow even for a huge decoded length.
            if (length < 0 || length > limit - position) {
                throw InvalidProtocolBufferException.h()
            }
            if (++parsingContext.d >= 100) {
                throw InvalidProtocolBufferException("Protocol message had too many levels of nesting.  May be malicious.  Use setRecursionLimit() to increase the recursion depth limit.")
            }
            // newLimit bounds the nested parse, so the nested message cannot consume the parent's
            // following fields.
            val newLimit = position + length
            schema.j(message, buffer, position, newLimit, parsingContext)
            parsingContext.d--
            parsingContext.c = message
            return newLimit
        }

        fun minusContextKey(
            element: CoroutineContext.Element,
            key: CoroutineContext.Key<*>,
        ): CoroutineContext {
            // Removing the element's own key leaves nothing, so the empty context is returned; any
            // other key leaves the element unchanged.
            return if (element.key == key) EmptyCoroutineContext else element
        }

        fun findParentView(
            info: EditorInfo?,
            connection: InputConnection?,
            textView: TextView?,
        ) {
            // The walk runs only when a connection exists and the editor info has no hint text. In
            // that case info and textView must be non-null, or the !! operators throw.
            if (connection != null && info!!.hintText == null) {
                // Walks up the view hierarchy without acting on the parents.
                var parent: ViewParent? = textView!!.parent
                while (parent is View) {
                    parent = parent.parent
                }
            }
        }

        fun openWebView(context: Context, str: String?) {
            // The Intent carries the URL under the weburl extra and an explicit null under
            // webtitle. No FLAG_ACTIVITY_NEW_TASK is added here.
            val webIntent = Intent(context, SimpleWebViewActivity::class.java)
            webIntent.putExtra("weburl", str)
            webIntent.putExtra("webtitle", null as String?)
            context.startActivity(webIntent)
        }

        fun plusContext(
            context: CoroutineContext,
            element: CoroutineContext.Element,
        ): CoroutineContext {
            // Adding to an empty context yields just the element. Otherwise the fold starts from
            // element, combines each entry of context through kotlin.coroutines.c_2(1), and casts
            // the result back to CoroutineContext.
            return if (context === EmptyCoroutineContext) element else context.fold(
                element,
                kotlin.coroutines.c_2(1)
            ) as CoroutineContext
        }

        /**
         * Advances past one field's value according to the wire type in the low three bits of tag
         * and returns the position after it. Unlike parseUnknownField, it records no values and
         * leaves the nesting counter alone.
         */
        @Throws(InvalidProtocolBufferException::class)
        fun skipField(
            tag: Int,
            data: ByteArray,
            position: Int,
            limit: Int,
            context: d_2,
        ): Int {
            // A tag with field number zero (tag >> 3 == 0) is rejected before its wire type is
            // looked at.
            if (tag ushr 3 == 0) {
                throw InvalidProtocolBufferException.b()
            }
            when (tag and 7) {
                0 -> {
                    // readVarint64 is called only for the end position it returns; the value it
                    // leaves in b is ignored.
                    return readVarint64(data, position, context)
                }

                1 -> {
                    // Wire type 1 is a fixed 8-byte value, so only the position moves.
                    return position + 8
                }

                2 -> {
                    // The length prefix is decoded into a and added to the position just past the
                    // prefix.
                    return readVarint32(data, position, context) + context.a
                }

                3 -> {
                    // The end-group tag keeps the field number and replaces wire type 3 with 4.
                    // For tag 27 (field 3, start group) it is 28.
                    val endTag: Int = tag and 7.inv() or 4
                    var pos = position
                    var tag2 = 0
                    // Reads nested tags until the matching end tag or limit and skips each nested
                    // field recursively, so groups inside groups are handled as well.
                    while (true) {
                        if (pos >= limit) break
                        pos = readVarint32(data, pos, context)
                        tag2 = context.a
                        if (tag2 == endTag) break
                        pos = skipField(tag2, data, pos, limit, context)
                    }
                    // If limit is reached without the end tag, tag2 differs from endTag and the
                    // malformed-input exception is thrown.
                    if (pos <= limit && tag2 == endTag) {
                        return pos
                    }
                    throw InvalidProtocolBufferException.g()
                }

                5 -> {
                    // Wire type 5 is a fixed 4-byte value. Wire types 4, 6 and 7 fall to the else
                    // branch and throw.
                    return position + 4
                }

                else -> throw InvalidProtocolBufferException.b()
            }
        }

        infix fun AdViewModel.step(step: Int): ComponentApi {
            if (step > 0) {
                // The new progression copies first and last. Its step keeps the argument's
                // magnitude and takes the sign of the receiver's step, so a receiver that steps
                // downward gives a negative step.
                return ComponentApi(this.first, this.last, if (this.step > 0) step else -step)
            } else {
                throw IllegalArgumentException("Step must be positive, was: $step.")
            }
        }

        fun resolveSize(x: ParcelWriter, pansize: Scale): Int {
            // A PixelSize yields its px value. Any other size maps to Int.MIN_VALUE under
            // Scale.FILL and to Int.MAX_VALUE under Scale.FIT.
            return if (x is PixelSize) {
                x.px
            } else if (pansize == Scale.FILL) {
                Integer.MIN_VALUE
            } else if (pansize == Scale.FIT) {
                Integer.MAX_VALUE
            } else {
                throw NoWhenBranchMatchedException()
            }
        }

        infix fun Int.rangeUntilMax(end: Int): AdViewModel {
            // Turns the half-open range into an inclusive one ending at end - 1 with step 1, so 3
            // rangeUntilMax 7 covers 3..6. An end of Int.MIN_VALUE returns EMPTY instead, because
            // end - 1 would wrap around to Int.MAX_VALUE.
            return if (end <= Integer.MIN_VALUE) AdViewModel.EMPTY else AdViewModel(this, end - 1, 1)
        }

        fun indexOfAnyNotIn(
            begin: Int,
            str1: String,
            str2: String,
        ): Int {
            // Scans str1 from begin and returns the first index whose character occurs in str2, or
            // str1.length when none does. For str1 "a,b", begin 0 and str2 ",", the result is 1,
            // and a begin at or past the end returns str1.length at once.
            var begin = begin
            while (begin < str1.length) {
                if (str2.indexOf(str1[begin]) != -1) return begin
                begin++
            }
            return str1.length
        }

        fun parseIntOrDefault(text: String?, defaultVal: Int): Int {
            // The text is parsed as a Long so that out-of-range ints are clamped instead of
            // failing: "5000000000" gives Int.MAX_VALUE and "-7" gives 0. Null text, non-numeric
            // text or text beyond the Long range throws NumberFormatException, which returns
            // defaultVal.
            var num: Long
            try {
                num = java.lang.Long.parseLong(text)
            } catch (nfe: NumberFormatException) {
                return defaultVal
            }
            if (num > Int.MAX_VALUE) return Int.MAX_VALUE
            return if (num < 0) 0 else num.toInt()
        }

        fun toHexString(bytes: ByteArray): String {
            // Each byte is masked with 255 so that negative bytes become 0..255, and a single hex
            // digit is left-padded with '0' so every byte takes two lowercase characters. The
            // bytes 0x0A and -1 give "0aff", and an empty array gives an empty string.
            val hexString = StringBuilder()
            var index = 0
            val length = bytes.size
            while (index != length) {
                val byte = bytes[index]
                index++
                val hex = Integer.toHexString(byte.toInt() and 255)
                if (hex.length == 1) {
                    hexString.append('0')
                }
                hexString.append(hex)
            }
            return hexString.toString()
        }

        fun reopenVideo(playerHost: IPluginHost, player: VMTPlayerInfo, seekTime: Long) {
            // seekTime is written unchanged into appointedSkipStartMs on the current video info,
            // and a VMTRequestLoadVideoEvent then asks the host to load that info again. With no
            // current info, the method only logs.
            val videoInfo = player.currentVideoInfo
            if (videoInfo != null) {
                videoInfo.appointedSkipStartMs = seekTime
                playerHost.sendEvent(VMTRequestLoadVideoEvent(videoInfo))
            } else {
                VMTPlayerLogger.i("Utils", "reopen VideoInfo is Null")
            }
        }

        fun isStoppedState(state: Int): Boolean {
            // Returns true only for state codes 3 to 6; every other value is false.
            return state == 3
                    || state == 4
                    || state == 5
                    || state == 6
        }

        fun isInPlayRange(trackInfo: TrackInfo, position: Long): Boolean {
            val startMs = trackInfo.insertTimeMs
            val durationMs = trackInfo.playDurationMs
            // A positive duration gives the half-open window [insertTimeMs, insertTimeMs +
            // playDurationMs). With a start of 1000 and a duration of 500, position 1499 is inside
            // and 1500 is not. A zero or negative duration leaves the window open-ended.
            return if (durationMs > 0) {
                startMs <= position && startMs + durationMs > position
            } else {
                startMs <= position
            }
        }

        /**
         * Tries up to three ways in turn, each only if the previous ones failed:
         * System.loadLibrary by name, then System.load from lib/lib<name>.so under the app data
         * directory, then the AudioVideoSwitcher loader. A null or empty name skips all three.
         * Every failure is caught, so the caller is not told whether the library was loaded.
         */
        fun loadNativeLibrary(libName: String?) {
            try {
                // The application is reached by reflection on ActivityThread.currentApplication.
                // If that lookup throws, appContext keeps its earlier value, which may be null.
                val appContextMethod: Method = Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication")
                val application = appContextMethod.invoke(null as Any?) as Application
                appContext = application.applicationContext
            } catch (e: Exception) {
            }
            val context: Context? = appContext
            var loadSuceess: Boolean = false
            if (!TextUtils.isEmpty(libName)) {
                try {
                    System.loadLibrary(libName)
                    loadSuceess = true
                } catch (err: Throwable) {
                    Log.i(
                        "a",
                        "loadLibrary " + libName + " fail! Error: " + err.message
                    )
                }
            }

            // The second and third attempts need a context, so while appContext is null only
            // System.loadLibrary is tried.
            if (!loadSuceess && context != null && !TextUtils.isEmpty(libName)) {
                try {
                    // For the name foo this builds <dataDir>/lib/libfoo.so.
                    val libDir = context.getApplicationInfo().dataDir + "/lib"
                    System.load(
                        libDir + File.separator + "lib" + libName + ".so"
                    )
                    loadSuceess = true
                } catch (err: Throwable) {
                    Log.i("a", "load " + " fail! Error: " + err.message)
                }
            }

            if (!loadSuceess && context != null && !TextUtils.isEmpty(libName)) {
                try {
                    val loader = AudioVideoSwitcher(14)
                    if (libName!!.length == 0) {
                        throw IllegalArgumentException("Given library is either null or empty")
                    }
                    AudioVideoSwitcher.log("Beginning load of %s...", libName)
                    // A failure in this last attempt is dropped without a log line.
                    loader.loadLibrary(context, libName)
                } catch (err: Throwable) {
                }
            }
        }

        @JvmStatic
        fun createSerialDescriptor(
            serialName: String,
            typeParameters: Array<FieldDescriptor>,
        ): GroupDescriptor? {
            // A non-blank name yields a GroupDescriptor of CollectionType.listType. Its element
            // count is taken from a fresh ElementGroup's nameList, and typeParameters is copied
            // into a list. A blank name is passed to h_2.i and null is returned.
            if (!serialName.isBlank()) {
                val builder = ElementGroup(serialName)
                return GroupDescriptor(
                    serialName,
                    CollectionType.listType,
                    builder.nameList.size,
                    typeParameters.toList(),
                    builder
                )
            } else {
                h_2.i("Blank serial names are prohibited")
                return null
            }
        }

        fun clampInt(value: Int, min: Int, max: Int): Int {
            // There is no check that min <= max here, unlike clampLong. When min is above max, a
            // value below min returns min and any other value returns max.
            return (if (value < min) min else (if (value > max) max else value))
        }

        fun clampLong(value: Long, min: Long, max: Long): Long {
            // The empty range is rejected before any comparison, so clampLong(5, 10, 1) throws
            // instead of returning a bound.
            if (min > max) {
                throw IllegalArgumentException("Cannot coerce value to an empty range: maximum $max is less than minimum $min.")
            } else if (value < min) {
                return min
            } else {
                return (if (value > max) max else value)
            }
        }

        fun compareNullable(first: Comparable<Any>?, second: Comparable<Any>?): Int {
            // Identical references, including two nulls, compare equal without a call to
            // compareTo. Otherwise null sorts before any non-null value.
            if (first === second) {
                return 0
            } else if (first == null) {
                return -1
            } else {
                return if (second == null) 1 else first.compareTo(second)
            }
        }

        fun createQrCode(wid: Int, url: String?): Bitmap? {
            // Encodes url as a wid-by-wid QR code with UTF-8 text, the highest error correction
            // and a margin of 1, then copies the bit matrix into an ARGB bitmap. Set bits become
            // opaque black and clear bits opaque white. A WriterException is logged and gives
            // null.
            val hints: MutableMap<EncodeHintType, Any?> = HashMap()
            hints[EncodeHintType.CHARACTER_SET] = "utf-8"
            hints[EncodeHintType.ERROR_CORRECTION] = ErrorCorrectionLevel.H //H最高
            hints[EncodeHintType.MARGIN] = 1 //边框距
            try {
                val bitMatrix = AppContextHolder.encode(
                    url,
                    BarcodeFormat.QR_CODE,
                    wid,
                    wid,
                    hints
                )
                val pixels = IntArray(wid * wid)
                for (y in 0 until wid) {
                    for (x in 0 until wid) {
                        // Each matrix row holds rowSize 32-bit words, so bit x of row y is in word
                        // rowSize * y + x / 32, at bit x mod 32. For x = 40 that is the second
                        // word of the row, bit 8.
                        val index = (bitMatrix.rowSize * y) + (x / 32)
                        if (((bitMatrix.bits[index] ushr (x and 31)) and 1) != 0) {
                            pixels[y * wid + x] = 0xFF000000.toInt()
                        } else {
                            pixels[y * wid + x] = 0xFFFFFFFF.toInt()
                        }
                    }
                }
                val bitmap = Bitmap.createBitmap(wid, wid, Bitmap.Config.ARGB_8888)
                bitmap.setPixels(pixels, 0, wid, 0, 0, wid, wid)
                return bitmap
            } catch (e: WriterException) {
                Log.w("a", e.message)
            }
            return null
        }

        @Throws(InvalidProtocolBufferException::class)
        fun readBytes(buffer: ByteArray, position: Int, decoder: d_2): Int {
            var position = readVarint32(buffer, position, decoder)
            val len = decoder.a
            if (len < 0) {
                throw InvalidProtocolBufferException.f()
            } else if (len > buffer.size - position) {
                throw InvalidProtocolBufferException.h()
            } else {
                if (len == 0) {
                    // An empty field uses the shared ByteString.EMPTY instead of copying zero
                    // bytes.
                    decoder.c = ByteString.EMPTY
                } else {
                    decoder.c = ByteString.copyFrom(buffer, position, len)
                }

                position += len
                return position
            }
        }

        /** 小端序读取4字节为int */
        fun readFixed32(buffer: ByteArray, position: Int): Int {
            // Each byte is masked with 255 before shifting, so sign extension from a negative byte
            // cannot set higher bits: bytes 01 02 00 00 give 513. Four bytes must remain from
            // position, or the array access throws.
            return (buffer[position].toInt() and 255) or ((buffer[position + 1].toInt() and 255) shl 8) or ((buffer[position + 2].toInt() and 255) shl 16) or ((buffer[position + 3].toInt() and 255) shl 24)
        }

        /** 小端序读取8字节为long */
        fun readFixed64(buffer: ByteArray, position: Int): Long {
            // Each byte is masked the same way and placed 8 bits higher than the one before it.
            // Eight bytes must remain from position.
            return (buffer[position].toLong() and 255L) or ((buffer[position + 1].toLong() and 255L) shl 8) or ((buffer[position + 2].toLong() and 255L) shl 16) or ((buffer[position + 3].toLong() and 255L) shl 24) or ((buffer[position + 4].toLong() and 255L) shl 32) or ((buffer[position + 5].toLong() and 255L) shl 40) or ((buffer[position + 6].toLong() and 255L) shl 48) or ((buffer[position + 7].toLong() and 255L) shl 56)
        }

        @Throws(InvalidProtocolBufferException::class)
        fun parseMessage(
            schema: s1_2,
            buffer: ByteArray,
            position: Int,
            limit: Int,
            tag: Int,
            parsingContext: d_2,
        ): Int {
            // Gets a new instance from schema.i(), fills it through parseGroupWithLimit, passes it
            // to schema.c, and leaves it in c; the position returned by parseGroupWithLimit is
            // returned unchanged.
            val message = schema.i()
            val result = parseGroupWithLimit(
                message,
                schema,
                buffer,
                position,
                limit,
                tag,
                parsingContext
            )
            schema.c(message)
            parsingContext.c = message
            return result
        }

        @Throws(InvalidProtocolBufferException::class)
        fun parseRepeatedMessage(
            schema: s1_2,
            tag: Int,
            buffer: ByteArray,
            position: Int,
            limit: Int,
            list: o0,
            parsingContext: d_2,
        ): Int {
            // Parses one length-delimited message, then keeps parsing further ones while the next
            // tag equals tag, adding each one to list.
            val message = schema.i()
            var result = parseMessageField(
                message,
                schema,
                buffer,
                position,
                limit,
                parsingContext
            )
            schema.c(message)
            parsingContext.c = message
            list.add(message)
            while (true) {
                // The loop stops at limit or at the first different tag. It returns the position
                // before that tag, so the caller reads the tag again.
                if (result >= limit) {
                    break
                }
                // The next tag is only peeked into a; nextPosition is used only when the tag
                // matches.
                val nextPosition = readVarint32(buffer, result, parsingContext)
                if (tag != parsingContext.a) {
                    break
                }
                val nextMessage = schema.i()
                result = parseMessageField(
                    nextMessage,
                    schema,
                    buffer,
                    nextPosition,
                    limit,
                    parsingContext
                )
                schema.c(nextMessage)
                parsingContext.c = nextMessage
                list.add(nextMessage)
            }
            return result
        }

        @Throws(InvalidProtocolBufferException::class)
        fun parseUnknownField(
            tag: Int,
            data: ByteArray,
            position: Int,
            limit: Int,
            unknownFields: y1_2,
            context: d_2,
        ): Int {
            // Decodes one field and stores its value in unknownFields under the full tag, then
            // returns the position after the field. A tag with field number zero is rejected
            // first.
            if (tag ushr 3 == 0) {
                throw InvalidProtocolBufferException.b()
            }
            var position = position
            when (tag and 7) { // 根据 wireType 去对应的编码格式读取相应的字节数
                0 -> {
                    // 64 位
                    val position1 = readVarint64(data, position, context)
                    // The varint value is read from b, where readVarint64 left it.
                    unknownFields.d(tag, context.b)
                    return position1
                }

                1 -> {
                    // 64 位
                    unknownFields.d(tag, readFixed64(data, position))
                    return position + 8
                }

                2 -> {
                    // 长度限定的字节
                    val bytesPosition = readVarint32(data, position, context)
                    val size = context.a
                    // A negative length and a length running past the end of data raise different
                    // exceptions.
                    if (size < 0) {
                        throw InvalidProtocolBufferException.f()
                    } else if (size > data.size - bytesPosition) {
                        throw InvalidProtocolBufferException.h()
                    } else {
                        if (size == 0) {
                            unknownFields.d(tag, ByteString.EMPTY)
                        } else {
                            unknownFields.d(
                                tag,
                                ByteString.copyFrom(data, bytesPosition, size)
                            )
                        }

                        return bytesPosition + size
                    }
                }

                3 -> {
                    // 进入组，循环判断所有的字段结束
                    val unknownFields1: y1_2 = y1_2.c()
                    val endGroupTag = tag and 7.inv() or 4
                    if (++context.d >= 100) {
                        throw InvalidProtocolBufferException("Protocol message had too many levels of nesting.  May be malicious.  Use setRecursionLimit() to increase the recursion depth limit.")
                    }
                    var tag2 = 0

                    while (true) {
                        if (position >= limit) {
                            break
                        }
                        position = readVarint32(data, position, context)
                        tag2 = context.a
                        if (tag2 == endGroupTag) {
                            break
                        }
                        position =
                            parseUnknownField(tag2, data, position, limit, unknownFields1, context)
                    }
                    // Depth is restored before the end-tag check, so a truncated group throws with
                    // the counter already lowered.
                    context.d--

                    if (position <= limit && tag2 == endGroupTag) {
                        unknownFields.d(tag, unknownFields1)
                        return position
                    } else {
                        throw InvalidProtocolBufferException.g()
                    }
                }

                5 -> {
                    // 32 位
                    unknownFields.d(tag, readFixed32(data, position))
                    return position + 4
                }

                else -> throw InvalidProtocolBufferException.b()
            }
        }

        /** Read a raw Varint from the buffer.  If larger than 32 bits, discard the upper bits.
         * This method is optimized for the case where we've already read the first byte. */
        fun readVarint32Slow(firstByte: Int, buffer: ByteArray, pos: Int, decoder: d_2): Int {
            // Each further byte contributes 7 bits at shifts 7, 14, 21 and 28. A non-negative byte
            // has no continuation bit and ends the value.
            var x: Int
            var pos = pos
            var y: Int
            x = firstByte and 0x7f
            y = buffer[pos++].toInt();

            if (y >= 0) {
                // y is known to be 0..127 here, so it is shifted in without masking.
                decoder.a = x or (y shl 7)
                return pos
            }
            x = x or (y and 0x7f shl 7)
            y = buffer[pos++].toInt();

            if (y >= 0) {
                decoder.a = x or (y shl 14)
                return pos
            }
            x = x or (y and 0x7f shl 14)
            y = buffer[pos++].toInt();

            if (y >= 0) {
                decoder.a = x or (y shl 21)
                return pos
            }
            x = x or (y and 0x7f shl 21)
            y = buffer[pos++].toInt();

            if (y >= 0) {
                decoder.a = x or (y shl 28)
                return pos
            }
            // Bits of the fifth byte above 32 fall off in the shift. Later bytes are skipped until
            // one has no continuation bit, so a value written as ten bytes still ends at the right
            // position.
            x = x or (y and 0x7f shl 28)
            // Discard upper 32 bits.
            while (buffer[pos++] < 0) {
            }
            decoder.a = x
            return pos
        }

        /** Read a raw Varint from the buffer. */
        fun readVarint32(buffer: ByteArray, pos: Int, decoder: d_2): Int {
            var pos = pos
            var x: Int
            // Fast path: a first byte below 128 is the whole value. Otherwise the slow path
            // continues from the next byte, with the first byte passed in.
            if (buffer[pos++] >= 0) {
                decoder.a = buffer[pos - 1].toInt()
                return pos
            }
            x = readVarint32Slow(buffer[pos - 1].toInt(), buffer, pos, decoder)
            return x
        }

        fun readPackedInt32(
            tag: Int,
            data: ByteArray,
            position: Int,
            limit: Int,
            list: o0,
            parsingContext: d_2,
        ): Int {
            // Reads one varint and hands it to list.c, then keeps reading values while each
            // following tag equals tag. It stops at limit or at a different tag and returns the
            // position before that tag. The cast fails if list is not a k0_2.
            val list = list as k0_2
            var result = readVarint32(data, position, parsingContext)
            list.c(parsingContext.a)

            while (true) {
                if (result >= limit) {
                    break
                }
                val nextPosition = readVarint32(data, result, parsingContext)
                if (tag != parsingContext.a) {
                    break
                }
                result = readVarint32(data, nextPosition, parsingContext)
                list.c(parsingContext.a)
            }

            return result
        }

        /**
         * Collects 7 bits per byte at increasing shifts until a byte without the continuation bit,
         * then leaves the value in b and returns the next position. The bytes AC 02 give 44 + 2 *
         * 128 = 300.
         */
        fun readVarint64(buffer: ByteArray, pos: Int, decoder: d_2): Int {
            var pos = pos
            var x: Long
            var y: Long
            var shift: Int
            y = buffer[pos++].toLong()
            if (y >= 0) {
                decoder.b = y
                return pos
            }
            x = y and 0x7f
            shift = 7
            y = buffer[pos++].toLong()
            while (true) {
                x = x or (y and 0x7f shl shift)
                if (y >= 0) break
                shift += 7
                y = buffer[pos++].toLong()
            }

            decoder.b = x
            return pos
        }
    }
}

/*
 * Collects static helpers behind a ViewListener whose view callbacks do nothing: an HTTP GET
 * wrapped as a Lottie fetch result, emoji-aware deletion around the cursor, quiet closing, a
 * Google signature check, okio path helpers and native-library lookup inside the app's APKs. The
 * APK helpers share one path: getApkPaths lists the base APK and then any splits, and
 * findNativeLibrary and listNativeLibAbis open each of those as a zip and match entries of the
 * form lib/<abi>/<library>. The companion also holds four mutable static slots: three
 * NetworkListener references and an IWXAPI handle.
 */
package app.animator

import android.content.Context
import android.content.pm.PackageInfo
import android.text.Editable
import android.text.Selection
import android.view.inputmethod.InputConnection
import androidx.emoji2.text.EmojiSpan
import app.executor.AudioVideoSwitcher
import app.zip.ZipHolder
import com.google.android.gms.common.GoogleSignatureVerifier
import com.airbnb.lottie.network.DefaultLottieFetchResult
import com.airbnb.lottie.network.LottieFetchResult
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.qapmsdk.impl.instrumentation.QAPMInstrumentation
import event.listener.ViewListener
import java.io.Closeable
import java.io.File
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL
import java.util.regex.Pattern
import java.util.zip.ZipFile
import okio.Path
import okio.Path.Companion.toPath

// Its other view interface, app.view.ViewController, waits in src/pending over
// util.DeviceDiscoveryManager (setInfo's type), so it is not implemented here. Its CardView radius
// and padding helpers worked on cardview's package-private RoundRectDrawable and are not here.
class NetworkListener : ViewListener {

    /**
     * Every ViewListener callback here is a no-op, so isVisible and isEnabled report true whatever
     * setVisible or setEnabled received.
     */
    override fun setVisible(visible: Boolean) {}
    override fun isVisible(): Boolean = true
    override fun setEnabled(enabled: Boolean) {}
    override fun isEnabled(): Boolean = true
    override fun setViewState(state: Int) {}
    override fun setViewSize(width: Int, height: Int) {}
    override fun setDuration(duration: Long) {}
    override fun reset() {}

    @Throws(IOException::class)
    fun openStream(url: String): LottieFetchResult {
        // The result is cast to HttpURLConnection, so a connection of any other kind fails with
        // ClassCastException, which the declared IOException does not cover.
        val connection = QAPMInstrumentation.openConnection(URL(url).openConnection()) as HttpURLConnection
        connection.requestMethod = "GET"
        // connect() throws IOException before any result is built; on success the open connection
        // is handed to DefaultLottieFetchResult.
        connection.connect()
        return DefaultLottieFetchResult(connection)
    }

    override fun hide() {}
    override fun onViewSizeChange(width: Int, height: Int) {}

    companion object {
        @JvmField
        var instance: NetworkListener? = null
        @JvmField
        var secondInstance: NetworkListener? = null
        @JvmField
        var thirdInstance: NetworkListener? = null
        @JvmField
        var wxApi: IWXAPI? = null

        /**
         * Deletes only from a collapsed cursor, and only when some EmojiSpan overlaps the reached
         * range; that range is then widened to cover every overlapping span, so no emoji is cut in
         * half. Null text, a negative count, a missing or non-empty selection, a broken surrogate
         * pair in code-point mode or no emoji span all return false and delete nothing. Example in
         * chars: cursor 5, before 1, after 0 gives [4,5]; an emoji span at [3,5] widens this to
         * [3,5].
         */
        fun deleteSpannedRange(conn: InputConnection, editable: Editable?, beforeLength: Int, afterLength: Int, inCodePoints: Boolean): Boolean {
            var beforeCount = beforeLength
            var afterCount = afterLength
            if (editable != null) {
                if (beforeCount >= 0 && afterCount >= 0) {
                    var selectionStart = Selection.getSelectionStart(editable)
                    var selectionEnd = Selection.getSelectionEnd(editable)
                    // This branch is taken only when both selection ends exist and are equal.
                    if (!(selectionStart == -1 || selectionEnd == -1 || selectionStart != selectionEnd)) {
                        // With inCodePoints set, the counts are taken as code points, and a broken
                        // surrogate pair aborts the call. Otherwise they are raw chars clamped to
                        // the text bounds.
                        if (inCodePoints) {
                            selectionStart = findCodePointIndex(editable, selectionStart, beforeCount, -1)
                            selectionEnd = findCodePointIndex(editable, selectionEnd, afterCount, 1)
                            if (selectionStart == -1 || selectionEnd == -1) {
                                return false
                            }
                        } else {
                            selectionStart = Math.max(selectionStart - beforeCount, 0)
                            selectionEnd = Math.min(selectionEnd + afterCount, editable.length)
                        }

                        // Only emoji spans matter; text without one is left to the caller, since
                        // the method then returns false.
                        val spans = editable.getSpans(selectionStart, selectionEnd, EmojiSpan::class.java)
                        if (!spans.isNullOrEmpty()) {
                            spans.forEach {
                                val spanStart = editable.getSpanStart(it)
                                val spanEnd = editable.getSpanEnd(it)
                                selectionStart = Math.min(spanStart, selectionStart)
                                selectionEnd = Math.max(spanEnd, selectionEnd)
                            }

                            // Span bounds can lie outside the reached range, so the result is
                            // clamped again before delete.
                            selectionStart = Math.max(selectionStart, 0)
                            selectionEnd = Math.min(selectionEnd, editable.length)
                            // The batch edit makes the input connection see the deletion as one
                            // change.
                            conn.beginBatchEdit()
                            editable.delete(selectionStart, selectionEnd)
                            conn.endBatchEdit()
                            return true
                        }
                    }
                }

            }
            return false
        }

        // Walks `codePoints` code points from `start` (backwards if direction < 0), returning -1 on a broken surrogate pair.
        private fun findCodePointIndex(text: Editable, start: Int, codePoints: Int, direction: Int): Int {
            var index = start
            var count = codePoints
            val length = text.length
            // A start outside the text or a negative count fails at once with -1.
            if (index < 0 || length < index || count < 0) {
                return -1
            }
            // Set once one half of a pair has been consumed; ending while it is set means the pair
            // was split.
            var isSurrogatePair = false
            while (count != 0) {
                if (direction < 0) {
                    index--
                    if (index < 0) {
                        // Running past the start clamps to 0 unless half a pair is pending.
                        // Example: in "a" followed by one surrogate pair (length 3), walking back
                        // 1 from 3 takes the low surrogate at 2 and the high surrogate at 1, and
                        // returns 1.
                        return if (isSurrogatePair) -1 else 0
                    }
                    val c = text[index]
                    if (isSurrogatePair) {
                        if (!Character.isHighSurrogate(c)) {
                            return -1
                        }
                        count--
                        isSurrogatePair = false
                    } else if (!Character.isSurrogate(c)) {
                        count--
                    } else if (Character.isHighSurrogate(c)) {
                        // Going backwards, a high surrogate must follow a low one, so meeting it
                        // first means the pair is broken.
                        return -1
                    } else {
                        isSurrogatePair = true
                    }
                } else {
                    if (index >= length) {
                        // Running past the end clamps to length, as the backward walk clamps to 0.
                        return if (isSurrogatePair) -1 else length
                    }
                    val c = text[index]
                    if (isSurrogatePair) {
                        if (!Character.isLowSurrogate(c)) {
                            return -1
                        }
                        count--
                        index++
                        isSurrogatePair = false
                    } else if (!Character.isSurrogate(c)) {
                        count--
                        index++
                    } else if (Character.isLowSurrogate(c)) {
                        return -1
                    } else {
                        index++
                        isSurrogatePair = true
                    }
                }
            }
            return index
        }

        fun closeQuietly(closeable: Closeable?) {
            // A null argument does nothing; only IOException is swallowed, and any other exception
            // from close() propagates.
            closeable?.run {
                try {
                    close()
                } catch (ignored: IOException) {
                }
            }
        }

        /**
         * Returns false for a null package or null signatures. The Play Store or Play services
         * package names accept only the first known signature unless their flags mark a system
         * app. play-services-basement's own check (GoogleSignatureVerifier.zzb, with test keys
         * allowed) does this over its package-private certificate table.
         */
        fun isGoogleSigned(pkgInfo: PackageInfo?): Boolean {
            // The null check short-circuits, so zzb is never called with null.
            return pkgInfo != null && GoogleSignatureVerifier.zzb(pkgInfo, true)
        }

        fun isNotClassEntry(relativeFile: Path): Boolean {
            // Only the last path segment is tested, ignoring case, so "A.CLASS" counts as a class
            // entry.
            return !relativeFile.name.endsWith(".class", ignoreCase = true)
        }

        /**
         * Searches each APK in getApkPaths order, and within it each ABI in the caller's order. It
         * returns the first match in a ZipHolder whose ZipFile is left open for the caller. An APK
         * that fails to open five times is skipped, and one without a match is closed before the
         * next. Returns null when no APK matches.
         */
        fun findNativeLibrary(context: Context, library: String, abis: Array<String>): ZipHolder? {
            for (apk in getApkPaths(context)) {
                var tries = 5
                var zipFile: ZipFile? = null
                // Up to five attempts; on IOException, continue skips the assignment, so zipFile
                // stays null when every attempt fails.
                while (tries-- > 0) {
                    zipFile = try {
                        ZipFile(File(apk), ZipFile.OPEN_READ)
                    } catch (e: IOException) {
                        continue
                    }
                    break
                }
                if (zipFile != null) {
                    tries = 5
                    while (tries-- > 0) {
                        for (abi in abis) {
                            // File.separatorChar is '/' on Android, matching zip entry names such
                            // as lib/arm64-v8a/libfoo.so.
                            val entryPath = "lib" + File.separatorChar + abi + File.separatorChar + library
                            AudioVideoSwitcher.log("Looking for %s in APK %s...", entryPath, apk)
                            val entry = zipFile.getEntry(entryPath)
                            if (entry != null) {
                                return ZipHolder().apply {
                                    this.zipFile = zipFile
                                    this.zipEntry = entry
                                }
                            }
                        }
                    }

                    try {
                        zipFile.close()
                    } catch (ignored: IOException) {
                    }

                }
            }
            return null
        }

        /**
         * Removes the instrumentation path's text from the front of canonicalPath only when it is
         * a prefix, turns backslashes into slashes and roots the rest at "/". Example:
         * /data/app/x/y.so with /data/app becomes /x/y.so; without a match, the whole path is
         * rooted unchanged.
         */
        fun relativePath(canonicalPath: Path, instrumentation: Path): Path {
            val canonicalRuntimePath = instrumentation.toString()
            val root = "/".toPath()
            val path = canonicalPath.toString().removePrefix(canonicalRuntimePath).replace('\\', '/')
            return root / path
        }

        fun listNativeLibAbis(context: Context, library: String): Array<String> {
            // The captured group excludes separators, so only files directly under lib/<abi>/
            // match, not nested ones.
            val pattern = Pattern.compile("lib" + File.separatorChar + "([^\\" + File.separatorChar + "]*)" + File.separatorChar + library)
            // The set merges an ABI found in several APKs into one entry; the order of the
            // returned array is not defined.
            val result = HashSet<String>()
            for (apk in getApkPaths(context)) {
                // Unlike findNativeLibrary, an APK that fails to open is skipped at once, with no
                // retry.
                val zipFile = try {
                    ZipFile(File(apk), ZipFile.OPEN_READ)
                } catch (e: IOException) {
                    continue
                }
                val entries = zipFile.entries()
                while (entries.hasMoreElements()) {
                    val matcher = pattern.matcher(entries.nextElement().name)
                    if (matcher.matches()) {
                        result.add(matcher.group(1))
                    }
                }
            }
            return result.toTypedArray()
        }

        /**
         * The base APK always comes first, followed by the splits in their given order, so the
         * array is never empty.
         */
        fun getApkPaths(context: Context): Array<String> {
            val applicationInfo = context.applicationInfo
            val splitSourceDirs = applicationInfo.splitSourceDirs
            if (splitSourceDirs == null || splitSourceDirs.isEmpty()) {
                return arrayOf(applicationInfo.sourceDir)
            }
            // The "" fillers are overwritten at once by the base path and the copied split paths.
            val apkPaths = Array(1 + splitSourceDirs.size) {""}

            apkPaths[0] = applicationInfo.sourceDir
            System.arraycopy(splitSourceDirs, 0, apkPaths, 1, splitSourceDirs.size)
            return apkPaths
        }
    }
}

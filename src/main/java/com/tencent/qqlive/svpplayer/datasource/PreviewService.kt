/*
 * Serves seek-preview images from a single bitmap that is downloaded in the background when the
 * service is constructed. The init block starts a thread that fetches previewImageUrl through
 * getBitmapFromURL and stores the result in bitmap. requestPreviewImage ignores its player info
 * and times and hands the current bitmap and cellRect to the listener registered through
 * setOnPreviewImageLoadListener. Until the download finishes, or if it fails, the listener
 * receives a null bitmap. hasPreviewData reports true in every case.
 */
package com.tencent.qqlive.svpplayer.datasource

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Rect
import com.tencent.qapmsdk.impl.instrumentation.QAPMInstrumentation
import com.tencent.qapmsdk.impl.instrumentation.QAPMInstrumented
import com.tencent.qqlive.modules.vb.playerplugin.impl.VMTPlayerInfo
import com.tencent.qqlive.plugin.seekpreivew.IPreviewServiceBridge
import java.io.IOException
import java.io.InputStream
import java.net.HttpURLConnection
import java.net.URL

@QAPMInstrumented
class PreviewService : IPreviewServiceBridge {
    var cellRect: Rect = Rect(0, 0, 3200, 1500)
    private var previewImageUrl =
        "https://images.example/preview/thumbnail.png"
    var bitmap : Bitmap? = null
    private var mOnPreviewImageLoadListener: IPreviewServiceBridge.OnPreviewImageLoadListener? = null

    private fun loadPreviewImage(bitmap: Bitmap?, cellRect: Rect?) {
        // Does nothing when no listener has been set.
        mOnPreviewImageLoadListener?.onPreviewImageLoaded(bitmap, cellRect)
    }

    override fun requestPreviewImage(playerInfo: VMTPlayerInfo?, positionMs: Long, startTimeMs: Long) {
        loadPreviewImage(bitmap, cellRect)
    }

    override fun hasPreviewData(): Boolean {
        return true
    }

    override fun setOnPreviewImageLoadListener(listener: IPreviewServiceBridge.OnPreviewImageLoadListener?) {
        mOnPreviewImageLoadListener = listener
    }

    /**
     * Opens the URL, wraps the connection with the instrumentation call, casts it to
     * HttpURLConnection and decodes the stream. An IOException, which includes a malformed URL, is
     * printed and yields null, and so does data that BitmapFactory cannot decode.
     */
    fun getBitmapFromURL(src: String): Bitmap? {
        return try {
            val url = URL(src)
            val connection = QAPMInstrumentation.openConnection(
                url.openConnection()
            ) as HttpURLConnection
            connection.doInput = true
            connection.connect()
            val input: InputStream = connection.inputStream
            BitmapFactory.decodeStream(input)
        } catch (e: IOException) {
            e.printStackTrace()
            null
        }
    }

    init {
        val getNetImageThread = Runnable  {
            // Skips the download if bitmap was already assigned by the time the thread runs.
            if(bitmap == null) {
                bitmap = getBitmapFromURL(previewImageUrl);
            }
        }
        val thread = Thread(getNetImageThread)
        thread.start()
    }
}

package com.tencent.qqlive.svpplayer

import android.os.Handler
import android.os.Looper
import java.net.HttpURLConnection
import java.net.URL

/**
 * Reads the sub-streams of an HLS master playlist: each `#EXT-X-STREAM-INF` with a RESOLUTION
 * gives the key "width*height" and the URI on the line after it, resolved against the playlist.
 */
object M3u8Utils {
    interface IParserCallback {
        fun onSuccess(urlMap: HashMap<String, String>)
        fun onFail()
    }

    /**
     * Matches e.g. RESOLUTION=1280x720, which gives the key "1280*720".
     */
    private val RESOLUTION = Regex("RESOLUTION=(\\d+)x(\\d+)")

    /**
     * Fetches the playlist off the main thread and answers on the main thread; a playlist without
     * sub-streams, or one that can't be read, ends in onFail.
     */
    @JvmStatic
    fun parser(url: String, callback: IParserCallback) {
        // Created on the calling thread but bound to the main looper, so the callback lands on the
        // main thread whoever calls.
        val main = Handler(Looper.getMainLooper())
        Thread {
            val urlMap = try {
                val connection = URL(url).openConnection() as HttpURLConnection
                try {
                    parse(connection.inputStream.bufferedReader().readText(), url)
                } finally {
                    connection.disconnect()
                }
            } catch (e: Exception) {
                // Any failure, whether network, HTTP or a malformed URL, becomes an empty map and
                // so ends in onFail.
                HashMap()
            }
            main.post {
                if (urlMap.isEmpty()) callback.onFail() else callback.onSuccess(urlMap)
            }
        }.start()
    }

    @JvmStatic
    fun parse(content: String, baseUrl: String): HashMap<String, String> {
        val urlMap = HashMap<String, String>()
        val lines = content.lines().map { it.trim() }
        for ((i, line) in lines.withIndex()) {
            if (!line.startsWith("#EXT-X-STREAM-INF")) continue
            val match = RESOLUTION.find(line) ?: continue
            // The URI is the next non-empty line that is not a tag. Without one, the entry is
            // skipped.
            val uri = lines.drop(i + 1).firstOrNull { it.isNotEmpty() && !it.startsWith("#") } ?: continue
            // Relative URIs resolve against the playlist: a/master.m3u8 with hi/720.m3u8 gives
            // a/hi/720.m3u8. A later entry of the same resolution replaces an earlier one.
            urlMap["${match.groupValues[1]}*${match.groupValues[2]}"] = URL(URL(baseUrl), uri).toString()
        }
        return urlMap
    }
}

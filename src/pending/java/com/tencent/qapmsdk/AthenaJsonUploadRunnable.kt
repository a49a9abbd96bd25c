/*
 * Posts a JSON object to a given URL on whatever thread runs it, and turns the HTTP outcome into
 * numeric codes for the optional listener. run opens the connection through the inherited
 * openConnection, writes the body as UTF-8, reads the response through StreamUtil and then maps
 * the status. A 200 with a successful body records a debug report and calls onSuccess. 503/504 and
 * some 500s report 800, and other statuses report 700. Out-of-memory errors report 600. Any other
 * throwable is logged, after which reportServerError derives a code from the status again and
 * disconnectQuietly closes the connection.
 */
package com.tencent.qapmsdk

import com.tencent.qapmsdk.common.logger.Logger
import java.io.BufferedInputStream
import java.io.DataOutputStream
import java.net.HttpURLConnection
import java.net.URL

class AthenaJsonUploadRunnable(private val url: URL,
                               private val json: JsonObjectWrapper,
                               private val callback: NetworkCallbacks.Listener?) : BaseUploadTask(), Runnable {

    companion object {
        private const val TAG = "QAPM_base_AthenaJsonUploadRunnable"
    }

    override fun run() {
        val headers = HashMap<String, String>().apply {
            put("Content-Type", "application/json")
            put("Accept", "application/json")
        }
        Logger.i(TAG, "[athena_report] json url: $url jsonObj: $json")
        // A null connection ends the task with no callback.
        val conn = openConnection(headers, url) ?: return
        try {
            DataOutputStream(conn.outputStream).use { ops ->
                val output = json.toString().toByteArray(charset("utf-8"))
                ops.write(output)
                ops.flush()
            }
            // The response is read before responseCode is checked. HttpURLConnection throws from
            // getInputStream for statuses of 400 and above, so those usually reach the Throwable
            // branch rather than the when below.
            val resp = StreamUtil.readStream(BufferedInputStream(conn.inputStream), 8 * 1024)
            Logger.i(TAG, resp)
            when (conn.responseCode) {
                200 -> {
                    // A 200 whose body fails isSuccessResponse gets no callback at all.
                    if (isSuccessResponse(resp, false)) {
                        AthenaReporter.saveDebugReport(true, false, true, 0, url.toString(), json.toString(), resp, null, headers)
                        callback?.run { onSuccess(200, 0) }
                    }
                }
                503, 504 -> callback?.run { onFailure(800, resp, 0) }
                500 -> {
                    val sv = conn.getHeaderField("server")
                    // Here 800 is reported only when a server header exists and differs from
                    // AthenaEntrance. A missing header or AthenaEntrance produces no callback.
                    if (sv != null && sv != "AthenaEntrance") {
                        callback?.run { onFailure(800, resp, 0) }
                    }
                }
                else -> callback?.run { onFailure(700, resp, 0) }
            }
        } catch (e: OutOfMemoryError) {
            // The nested catches stop a second OutOfMemoryError or a listener exception from
            // escaping run.
            try {
                callback?.run { onFailure(600, "OutOfMemoryError", 0) }
                Logger.exception(TAG, "$e: param is $json} \n", e)
            } catch (ex: Exception) {
                Logger.exception(TAG, "$ex: param is $json \n", ex)
            } catch (ex: OutOfMemoryError) {
                Logger.exception(TAG, "$ex: param is $json \n", ex)
            }
        } catch (e: Throwable) {
            try {
                Logger.exception(TAG, "$e: param is $json \n", e)
            } finally {
                // only failed uploads check the server state and disconnect
                reportServerError(conn)
                disconnectQuietly(conn)
            }
        }
    }

    /**
     * Repeats the status mapping with empty messages: 503/504 give 800, and any other status of
     * 400 or more gives 700. Unlike run, a 500 with a missing server header also gives 800. If
     * reading the status itself throws, the listener gets 800.
     */
    private fun reportServerError(conn: HttpURLConnection) {
        try {
            when (conn.responseCode) {
                503, 504 -> callback?.run { onFailure(800, "", 0) }
                500 -> {
                    val sv = conn.getHeaderField("server")
                    if (sv == null || sv != "AthenaEntrance") {
                        callback?.run { onFailure(800, "", 0) }
                    }
                }
                else -> if (conn.responseCode >= 400) callback?.run { onFailure(700, "", 0) }
            }
        } catch (e: Exception) {
            Logger.exception(TAG, "fail to get response, save data now \n", e)
            callback?.run { onFailure(800, "", 0) }
        }
    }

    /**
     * Logs and swallows exceptions from disconnect so the catch path cannot throw.
     */
    private fun disconnectQuietly(conn: HttpURLConnection) {
        try {
            conn.disconnect()
        } catch (e: Exception) {
            Logger.exception(TAG, "fail to disconnect, ignore", e)
        }
    }

}

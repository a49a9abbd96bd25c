/*
 * Uploads one report as a multipart/form-data POST: the report's JSON params go in a "json_str"
 * part, and each local file listed in its "data" array follows as an octet-stream part. run()
 * reads the plugin id, calls prepareFiles() to fill fileMap (encrypting each file if needed and
 * writing checksum fields back into its JSON entry), then streams a body built by buildJsonPart,
 * buildFilePartHeader and buildBoundary. Those three builders share one StringBuffer, so each
 * returned string must be used before the next builder call. A rejected response is retried later
 * on the handler while the retry count lasts; otherwise the callback gets a failure code. Once the
 * connection step is reached, the listed files are deleted and the connection is closed.
 */
package com.tencent.qapmsdk

import android.os.Handler
import android.text.TextUtils
import com.tencent.qapmsdk.base.config.SDKConfig
import com.tencent.qapmsdk.base.encrypt.SMUtils
import com.tencent.qapmsdk.base.meta.BaseInfo
import com.tencent.qapmsdk.common.logger.Logger
import java.io.BufferedInputStream
import java.io.DataOutputStream
import java.io.File
import java.io.FileNotFoundException
import java.net.URL

internal class FileUploadRunnable(val url: URL, val reportData: ReportData,
                                  val callback: NetworkCallbacks.Listener?, val handler: Handler) : RetryableTask(), Runnable {
    /**
     * Reused by every builder method; each one clears it first, so its contents only hold the most
     * recent part.
     */
    val buffer = StringBuffer(512)
    /**
     * Maps each file path taken from "file_key" to the bytes sent for it; the keys are also the
     * files removed by deleteTempFiles.
     */
    val fileMap = HashMap<String, ByteArray?>()

    companion object {
        // Must match both the Content-Type header set in run() and every part delimiter, or the
        // server cannot split the body.
        const val BOUNDARY = "27182818284590452353602874713526"
        private const val TAG = "QAPM_base_FileUploadRunnableWithNewProtocol"
    }

    /**
     * For key "/x/a.log" this yields "--BOUNDARY", then a Content-Disposition line with name and
     * filename both set to "/x/a.log", then the octet-stream type and a blank line, each line
     * ending in CRLF.
     */
    fun buildFilePartHeader(fileKey: String): String {
        buffer.delete(0, buffer.length)
        buffer.append("--").append(BOUNDARY).append("\r\n")
                .append("Content-Disposition: form-data; name=\"" + fileKey + "\"; filename=\"")
                .append(fileKey).append("\"").append("\r\n")
                .append("Content-Type: application/octet-stream").append("\r\n\r\n")
        return buffer.toString()
    }

    /**
     * Deletes only paths that made it into fileMap; files skipped during preparation stay on disk.
     */
    fun deleteTempFiles() {
        fileMap.keys.forEach {
            File(it).delete()
        }
    }

    /**
     * The closing delimiter ends with an extra "--" after the boundary, marking the end of the
     * multipart body.
     */
    fun buildBoundary(): String {
        buffer.delete(0, buffer.length)
        buffer.append("--").append(BOUNDARY).append("--\r\n")
        return buffer.toString()
    }

    /**
     * Serializes the params at call time, so it includes the fields prepareFiles added to each
     * data entry.
     */
    fun buildJsonPart(): String {
        buffer.delete(0, buffer.length)
        buffer.append("--").append(BOUNDARY).append("\r\n")
                .append("Content-Disposition: form-data; name=\"json_str\"\r\n\r\n")
                .append(reportData.getParams().toString()).append("\r\n")
        return buffer.toString()
    }

    /**
     * Returns null when the file cannot be read or encryption throws; prepareFiles then leaves
     * that file out.
     */
    fun encryptFile(file: File): EncryptedFile? {
        var ret: EncryptedFile? = null
        try {
            val data = CacheFileUtils.readFile(file.absolutePath)
            if (data != null) {
                ret = SMUtils.encrypt(data)
            }
        } catch (e: Exception) {
            Logger.w(TAG, "json upload encrypt fail, don't upload!")
        }
        return ret
    }

    fun prepareFiles() {
        // Entries whose path is not an existing regular file are skipped without notice.
        val dataList = reportData.getParams().getJSONArray("data")
        dataList?.let {
            val size = it.length()
            for (i in 0 until size) {
                try {
                    val data = it.getJSONObject(i)
                    val fileKey = data.getString("file_key")
                    val file = File(fileKey)
                    if (file.isFile) {
                        var fileContent: ByteArray?
                        if (reportData.needEncrypt()) {
                            var encryptFile = encryptFile(file)
                            if (encryptFile != null) {
                                fileContent = encryptFile.getData()
                                // The checksum input is "<encrypted length>&<path>"; a file that
                                // is 1024 bytes after encryption at /x/a.log gives
                                // "1024&/x/a.log".
                                val s = (encryptFile.getData()?.size.toString() + "&" + fileKey).toByteArray()
                                data.put("INT_Code", MurmurHash.hash(s).toString())
                                data.put("iv", encryptFile.getIv())
                                data.put("key", CodecUtils.encode(encryptFile.getKey()))
                                data.put("format", "1")
                                data.put("Check-Code", encryptFile.getCheckCode())
                            } else {
                                continue
                            }
                        } else {
                            // Without encryption, the length used is the file's size on disk
                            // instead.
                            val s = (file.length().toString() + "&" + fileKey).toByteArray()
                            data.put("INT_Code", MurmurHash.hash(s).toString())
                            fileContent = CacheFileUtils.readFile(fileKey)
                        }
                        fileMap[fileKey] = fileContent
                    }
                } catch (e: Exception) {
                    // A bad entry only drops itself; the loop continues with the next index.
                    Logger.w(TAG, "get file_key from data failed,,")
                }
            }
        }
    }

    /**
     * Decrements the remaining count and reposts this same runnable, so run() repeats the whole
     * upload from the start.
     */
    fun scheduleRetry() {
        if (getRetryTimes() > 0) {
            setRetryTimes(getRetryTimes() - 1)
            // retry after 30 minutes
            handler.postDelayed(this, 1800000L)
        }
    }

    override fun run() {
        // Proceeds unless the SDK is in pure QAPM mode, the token is empty and the feature switch
        // for the user is off; the switch defaults to true.
        if (!SDKConfig.PURE_QAPM || !TextUtils.isEmpty(BaseInfo.token) || FeatureSwitch.getInstance().getBoolean(BaseInfo.userMeta.userId, true)) {
            var pluginId = 0
            try {
                // Without meta.plugin the report is dropped and no callback is made.
                pluginId = reportData.getParams().getJSONObject("meta").getInt("plugin")
            } catch (e: Exception) {
                Logger.w(TAG, "get plugin from meta may be fail, this report will be lose, $e")
                return
            }
            try {
                prepareFiles()
            } catch (e: Exception) {
                Logger.e(TAG, "prepare upload file failed, may be this report will lose, plugin = [$pluginId]")
            }
            // Error 601 is reported when not a single listed file could be read.
            if (fileMap.isEmpty()) {
                callback?.onFailure(601, "not found file", reportData.getReportId())
                return
            }
            val headers = hashMapOf<String, String>("Content-Type" to "multipart/form-data;boundary=" + BOUNDARY)
            headers["Authorize"] = BaseInfo.token
            // Computed after prepareFiles, so the header checksum covers the same JSON text that
            // is sent in the json_str part.
            val intChecksum = MurmurHash.hash(reportData.getParams().toString().toByteArray())
            headers["INTCode"] = intChecksum.toString()
            Logger.i(TAG, "[qapm_report] file url: $url jsonObj: ${reportData.getParams()}")
            val urlConnection = openConnection(headers, url)
            var respDataStr = "{}"
            // cleared once the response has been handled, otherwise a failed debug report is saved below
            var needSaveReport = true
            try {
                if (urlConnection != null) {
                    // Body order is the JSON part, then each file part followed by CRLF, then the
                    // closing boundary; closing the stream via use finishes the request before the
                    // response is read.
                    DataOutputStream(urlConnection.getOutputStream()).use { out ->
                        out.write(buildJsonPart().toByteArray(charset("utf-8")))
                        fileMap.forEach { (key, content) ->
                            out.write(buildFilePartHeader(key).toByteArray(charset("utf-8")))
                            out.write(content)
                            out.write("\r\n".toByteArray(charset("utf-8")))
                        }
                        out.write(buildBoundary().toByteArray(charset("utf-8")))
                    }
                    BufferedInputStream(urlConnection.getInputStream()).use { ins ->
                        respDataStr = CacheFileUtils.readStream(ins, 8192)
                        Logger.i(TAG, "[qapm_report]$respDataStr")
                    }
                    recordResponse(pluginId, respDataStr, true)
                    if (isSuccess(respDataStr, true)) {
                        Logger.i(TAG, "[plugin::$pluginId] report success, resp:$respDataStr")
                        AthenaReporter.saveDebugReport(true, false,
                                false, pluginId, url.toString(), reportData.getParams().toString(), respDataStr, fileMap, headers)
                        callback?.onSuccess(200, reportData.getReportId())
                    } else {
                        Logger.i(TAG, "[plugin::$pluginId] report failed, resp:$respDataStr")
                        // While retries remain, no callback fires and no debug report is saved for
                        // this attempt.
                        if (getRetryTimes() > 0) {
                            scheduleRetry()
                        } else {
                            AthenaReporter.saveDebugReport(false, false,
                                    false, pluginId, url.toString(), reportData.getParams().toString(), respDataStr, fileMap, headers)
                            reportFailure(pluginId, urlConnection.responseCode, respDataStr, reportData.getReportInfo())
                            callback?.onFailure(700, respDataStr, reportData.getReportId())
                        }
                    }
                    // Reached only after a response is handled, so the finally block saves a debug
                    // report only when an exception was thrown or no connection was opened.
                    needSaveReport = false
                }
            } catch (e: FileNotFoundException) {
                Logger.i(TAG, "[plugin::$pluginId] report failed")
                Logger.e(TAG, "$e: $fileMap not found")
                callback?.onFailure(601, "FileNotFoundError", reportData.getReportId())
            } catch (e: Exception) {
                Logger.i(TAG, "[plugin::$pluginId] report failed, $e")
                Logger.exception(TAG, e)
                // These generic failure paths pass 0 as the report id instead of the report's own
                // id.
                callback?.onFailure(700, e.message, 0)
            } catch (throwable: Throwable) {
                Logger.i(TAG, "[plugin::$pluginId] report failed, $throwable")
                // A non-Exception throwable clears the retry count, so no later retry is
                // scheduled.
                setRetryTimes(0)
                Logger.exception(TAG, throwable)
                callback?.onFailure(700, throwable.message, 0)
            } finally {
                // Cleanup failures are only logged, so they never escape run().
                try {
                    if (needSaveReport) {
                        AthenaReporter.saveDebugReport(false, false,
                                false, pluginId, url.toString(), reportData.getParams().toString(), respDataStr, fileMap, headers)
                    }
                    deleteTempFiles()
                    urlConnection?.disconnect()
                } catch (e: Exception) {
                    Logger.exception(TAG, "fail to disconnect, ignore", e)
                }
            }
        }
    }
}

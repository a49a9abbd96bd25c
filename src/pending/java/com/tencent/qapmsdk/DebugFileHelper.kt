/*
 * Records each debug-mode upload into a per-day folder under the cache directory and periodically
 * zips that folder. The record is a replayable curl script plus the attached files and returned
 * ids, kept in one subfolder per plugin id. dayDir is fixed once in init, so every later write
 * goes to the folder of the day the object was first used. A Handler on ThreadManager's looper
 * drives a polling loop in which zipDebugFiles reschedules itself, and a one-off delayed task
 * removes day folders older than a day. The two public methods are synchronized on the object, so
 * a zip never runs in the middle of a report being written.
 */
package com.tencent.qapmsdk

import android.os.Handler
import android.text.TextUtils
import com.tencent.qapmsdk.base.config.SDKConfig
import com.tencent.qapmsdk.common.logger.Logger
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import com.tencent.qapmsdk.JsonArrayWrapper
import com.tencent.qapmsdk.JsonObjectWrapper

internal object DebugFileHelper {
    private val debugDir   = CacheFileUtils.getCacheDir() + File.separator + "debug"
    private val dateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.US)
    /**
     * Initialized before the init block runs, because Kotlin runs property initializers and init
     * in declaration order, and init may post through it.
     */
    private val handler    = Handler(ThreadManager.getLooper())
    private var ready      = false
    private var dayDir     = ""
    /**
     * Total byte size of the day folder at the last zip; a zip is made only when the new total
     * differs from it.
     */
    private var lastSize   = 0L

    init {
        var fileDebugDir = File(debugDir)
        if (!fileDebugDir.exists()) {
            fileDebugDir.mkdirs()
        }
        val currDir = dateFormat.format(System.currentTimeMillis())
        dayDir = fileDebugDir.absolutePath + File.separator + currDir
        fileDebugDir = File(dayDir)
        if (!fileDebugDir.exists()) {
            fileDebugDir.mkdirs()
        }
        try {
            ready = true
        } catch (e: Exception) {
        }
        if (SDKConfig.DEBUG && ready
            && !TextUtils.isEmpty("")
            && !TextUtils.isEmpty("")
            && !TextUtils.isEmpty("")) {
            scheduleClear(10)
        }
        // Deletion is deferred 5 seconds and is skipped entirely when no looper is available.
        ThreadManager.getLooperOrNull()?.run {
            Handler(this).postDelayed({ clearExpiredDirs() }, 5000L)
        }
    }


    private fun clearExpiredDirs() {
        try {
            deleteExpiredFiles()
        } catch (e: Throwable) {
            Logger.w("QAPM_base_Debug", "clear debug dir may be fail, ${e.message}")
        }
    }

    private fun createPluginDir(pluginId: Int) {
        val pluginDir = dayDir + File.separator + pluginId
        val dir = File(pluginDir)
        if (!dir.exists()) {
            dir.mkdirs()
        }
    }

    private fun isExpiredDir(date: Date, it: File): Boolean {
        // The isDirectory check comes first, so the zip archives stored beside the day folders are
        // never parsed or deleted.
        return it.isDirectory && isOlderThanOneDay(it, dateFormat, date)
    }

    private fun isOlderThanOneDay(file: File, dateFormat: SimpleDateFormat, date: Date): Boolean {
        val fileDate = dateFormat.parse(file.name)
        val diff = date.time - (fileDate?.time ?: Long.MAX_VALUE)
        // The folder name parses to midnight of its day, so diff is whole elapsed milliseconds
        // since then; 30 hours gives 108,000,000 / 86,400,000 = 1 (expired), 23 hours gives 0
        // (kept).
        return diff / (24 * 60 * 60 * 1000) >= 1
    }

    private fun saveIds(success: Boolean, resp: String, pluginId: Int) {
        if (!success || pluginId == 0) {
            return
        }
        // An array response is tried first; if it is neither an array nor an object, the second
        // exception reaches saveDebugReport's catch and ids are not written.
        val json = try {
            JsonArrayWrapper(resp)
        } catch (e: Exception) {
            JsonObjectWrapper(resp)
        }
        val builder = StringBuilder()
        when (json) {
            is JsonArrayWrapper -> {
                for (i in 0..json.length() - 1) {
                    try {
                        val obj = json.getJSONObject(i)
                        // A response of [{"id":"a"},{"id":"b"}] yields 'a','b', with a trailing
                        // comma; an element without an id is logged and skipped.
                        builder.append("'${obj.getString("id")}'").append(",")
                    } catch (e: Exception) {
                        Logger.w("QAPM_base_Debug", "fail save, item: $e")
                    }
                }
            }
            is JsonObjectWrapper -> {
                builder.append("'${json.getString("apm_identify")}'").append(",")
            }
        }
        val file = getPluginDir(pluginId) + File.separator + "ids.txt"
        CacheFileUtils.saveFile(file, builder.toString(), true)
    }

    private fun saveFiles(files: Map<String, ByteArray>?, pluginId: Int) {
        val pluginDir = getPluginDir(pluginId)
        files?.forEach { (file, data) ->
            val fileName = File(file).name
            val saveFile = File(pluginDir, fileName).absolutePath
            CacheFileUtils.saveFile(saveFile, data, false)
        }
    }

    private fun saveCurlGzip(success: Boolean, pluginId: Int, url: String, body: String, resp: String, headers: Map<String, String>) {
        val builder = StringBuilder()
        // Each single quote becomes '\'' (close, escaped quote, reopen), so it's is written as
        // 'it'\''s' and survives the shell's single quoting.
        builder.append("echo '${body.replace("'", "'\\''")}' | gzip | curl -X POST \\\n")
        headers.forEach { (key, value) ->
            builder.append("--header ")
                .append("'$key:")
                .append(" ")
                .append("$value'")
                .append(" \\\n")
        }
        // @- makes curl read the gzip output from the pipe as the request body.
        builder.append("--data-binary @- \\\n")
        // '-' from stdin
        builder.append("'$url'")
        builder.append("\n\n")
        // The outcome and the raw response follow as a shell comment, so re-running curls.sh does
        // not execute them.
        builder.append("# ").append(if (success) "success" else "failed").append(" ").append(resp)
        builder.append("\n\n")
        CacheFileUtils.saveFile(getPluginDir(pluginId) + File.separator + "curls.sh", builder.toString(), true)
    }

    private fun saveCurlRaw(success: Boolean, pluginId: Int, url: String, body: String, resp: String, headers: Map<String, String>) {
        val builder = StringBuilder()
        builder.append("curl --location -g --request POST '$url'").append(" \\\n")
        headers.forEach { (key, value) ->
            builder.append("--header ")
                .append("'$key:")
                .append(" ")
                .append("$value'")
                .append(" \\\n")
        }
        builder.append("--data-raw '")
            .append(body.replace("'", "'\\''"))
            .append("' \\\n")
        // Removes the last space, backslash and newline, so the final argument does not continue
        // onto the comment line.
        if (builder.endsWith(" \\\n")) {
            builder.delete(builder.length - 3, builder.length)
        }
        builder.append("\n\n")
        builder.append("# ").append(if (success) "success" else "failed").append(" ").append(resp)
        builder.append("\n\n")
        CacheFileUtils.saveFile(getPluginDir(pluginId) + File.separator + "curls.sh", builder.toString(), true)
    }

    private fun saveCurlForm(success: Boolean, pluginId: Int, url: String, json: String, resp: String, files: Map<String, ByteArray>?, headers: Map<String, String>) {
        val builder = StringBuilder()
        builder.append("curl --location -g --request POST '$url'").append(" \\\n")
        headers.forEach { (key, value) ->
            if (key != "Content-Type") {
                builder.append("--header ")
                    .append("'$key:")
                    .append(" ")
                    .append("$value'")
                    .append(" \\\n")
            }
        }
        // Plugin id 0 sends the JSON under _json, and every other id sends it under json_str.
        builder.append("--form ")
            .append("'${if (pluginId == 0) "_json" else "json_str"}=\"")
            .append(CodecUtils.escapeJson(json).replace("'", "'\\''"))
            .append("\"' \\\n")
        // The ./name paths refer to the copies saveFiles writes into the same plugin folder as
        // curls.sh, so the script must be run from that folder.
        files?.forEach { (key, value) ->
            if (pluginId == 0) {
                builder.append("--form ")
                    .append("'files=@\"./${File(key).name}\";type=application/octet-stream'")
                    .append("  \\\n")
            } else {
                builder.append("--form ")
                    .append("'$key=@\"./${File(key).name}\"'")
                    .append("  \\\n")
            }
        }
        // File lines end with two spaces before the backslash, but the last three characters still
        // match and are trimmed.
        if (builder.endsWith(" \\\n")) {
            builder.delete(builder.length - 3, builder.length)
        }
        builder.append("\n\n")
        builder.append("# ").append(if (success) "success" else "failed").append(" ").append(resp)
        builder.append("\n\n")
        CacheFileUtils.saveFile(getPluginDir(pluginId) + File.separator + "curls.sh", builder.toString(), true)
    }

    private fun deleteExpiredFiles() {
        val date = Date()
        File(debugDir).run {
            listFiles { pathname -> isExpiredDir(date, pathname) }
        }?.forEach {
            Logger.e("QAPM_base_Debug", "delete over time file: ${it.absolutePath}")
            // Each match is a whole day folder, so deleteFile is given a directory.
            CacheFileUtils.deleteFile(it)
        }
    }

    private fun getPluginDir(pluginId: Int): String {
        return dayDir + File.separator + pluginId
    }

    @Synchronized
    fun zipDebugFiles() {
        if (!ready) {
            return
        }
        // getFiles fills the list with the paths found under dayDir.
        val files = mutableListOf<String>().apply { CacheFileUtils.getFiles(dayDir, this) }
        if (files.isEmpty()) {
            scheduleClear(10)
            return
        }
        // 计算大小
        val size = files.sumOf { File(it).length() }
        // 和上次一样，不打包，延时再检查
        if (size == lastSize) {
            scheduleClear(10)
            return
        }
        lastSize = size
        // 打包文件
        val zipFile = "$debugDir/Debug_${System.currentTimeMillis()}.zip"
        CacheFileUtils.getZipFilesQuite(files, zipFile, false, true, null)
        // log debug
        ILuaInvoke.logZip(File(zipFile))
        // After a zip the next check waits 60 seconds instead of 10.
        scheduleClear(60)
    }

    private fun scheduleClear(seconds: Int) {
        // Each run of zipDebugFiles ends by calling this again, which keeps the polling loop
        // going.
        handler.postDelayed(::zipDebugFiles, seconds * 1000L)
    }

    /**
     * 保存调试报告
     * 线程安全
     */
    @Synchronized
    fun saveDebugReport(success: Boolean, isGzip: Boolean, isRaw: Boolean, pluginId: Int, url: String, json: String, resp: String, files: Map<String, ByteArray>?, headers: Map<String, String>) {
        // Nothing is recorded outside debug builds, and nothing is recorded if init could not set
        // the day folder.
        if (!SDKConfig.DEBUG) {
            return
        }
        if (TextUtils.isEmpty(dayDir)) {
            return
        }
        try {
            // 创建
            createPluginDir(pluginId)
            // gzip takes precedence over raw, and the multipart form is the fallback when neither
            // flag is set.
            when {
                isGzip -> {
                    saveCurlGzip(success, pluginId, url, json, resp, headers)
                }
                isRaw -> {
                    saveCurlRaw(success, pluginId, url, json, resp, headers)
                }
                else -> {
                    saveCurlForm(success, pluginId, url, json, resp, files, headers)
                }
            }
            saveFiles(files, pluginId)
            saveIds(success, resp, pluginId)
        } catch (e: Exception) {
            // Any failure drops this report's record only; the upload itself is not affected.
            Logger.w("QAPM_base_Debug",
                "save debug failed, plugin: $pluginId, url: $url, resp: $resp"
            )
        }

    }

}

/*
 * Monitor plugin that manages a "launch" folder under the cache directory and reports launch data.
 * Construction creates that folder when a cache directory is available. start runs only on the
 * main process and only once, guarded by a shared flag; it marks the current process visible and
 * reports history data. pause and resume toggle that visibility in the registry. clearUp deletes
 * launch zip files older than seven days and any metric, singleton or launch files that
 * ReportFileHelper rejects.
 */
package com.tencent.qapmsdk.launch

import android.text.TextUtils
import com.tencent.qapmsdk.CacheFileUtils
import com.tencent.qapmsdk.ProcessInfo
import com.tencent.qapmsdk.ReportFileHelper
import com.tencent.qapmsdk.Reporter
import com.tencent.qapmsdk.base.listener.IBaseListener
import com.tencent.qapmsdk.base.meta.BaseInfo
import com.tencent.qapmsdk.base.monitorplugin.QAPMMonitorPlugin
import com.tencent.qapmsdk.common.util.ProcessUtil
import text.TextUtil
import java.io.File

/**
 * Launch monitor plugin: reports launch data on the main process and cleans up launch files.
 */
class LaunchMonitor: QAPMMonitorPlugin() {

    /**
     * Stays empty when the cache directory is empty, and in that case no folder is created.
     */
    @JvmField
    var launchDir: String = ""
    companion object {
        /**
         * Kept in the companion object, so it is shared by every instance and start's work runs at
         * most once across them.
         */
        @JvmField
        var launchStarted: Boolean = false
    }

    init {
        if (!TextUtils.isEmpty(CacheFileUtils.instance.cacheDir())) {
            launchDir = TextUtil.appendTwo(StringBuilder().append(CacheFileUtils.instance.cacheDir()), File.separator, "launch");
            val fd = File(launchDir)
            if (!fd.exists()) {
                fd.mkdirs()
            }
        }
    }

    override fun start() {
        if (ProcessUtil.instance.isMainProcess(BaseInfo.processName) && !launchStarted) {
            launchStarted = true
            resume()
            Reporter.instance.reportHistoryData()
        }
    }

    override fun stop() {

    }

    override fun pause() {
        BaseInfo.monitorRegistry.setVisible(ProcessInfo.instance.currentProcess(), false).report()
    }

    override fun resume() {
        BaseInfo.monitorRegistry.setVisible(ProcessInfo.instance.currentProcess(), true).report()
    }

    override fun clearUp() {
        // The factor 24 is converted to Long before multiplying: 24 × 3600 × 1000 × 7 =
        // 604,800,000 ms, which is seven days.
        val expireMilliseconds: Long = 24.toLong() * 3600 * 1000 * 7
        val expireTime = System.currentTimeMillis()
        // delete launch zip files older than one week
        val zipDataList = CacheFileUtils.instance.listFiles(CacheFileUtils.instance.cacheDir() + "/launch", "launch_.*(.zip)$")
        if (null != zipDataList) {
            val deleteFiles = ArrayList<File>()
            for (file in zipDataList) {
                // Age is the current time minus lastModified; a file last modified eight days ago
                // exceeds the limit and is deleted.
                if (file.exists() && file.isFile && (expireTime - file.lastModified()) > expireMilliseconds) {
                    deleteFiles.add(file)
                }
            }
            // Files are collected first and deleted afterwards, so the loop over the listed array
            // is not disturbed.
            for (delFile in deleteFiles) {
                delFile.delete()
            }
        }

        // delete invalid metric, singleton and launch files
        val files = File(launchDir).listFiles()
        if (files != null) {
            for (f in files) {
                // The checks run in order, and all three branches delete the same way; a name
                // matching several patterns is handled by the first one that matches.
                if (f.name.contains("metric") && !ReportFileHelper.isValid(f)) {
                    f.delete()
                } else if (f.name.contains("singleton") && !ReportFileHelper.isValid(f)) {
                    f.delete()
                } else if (f.name.contains("launch") && !ReportFileHelper.isValid(f)) {
                    f.delete()
                }
            }
        }
    }

    override fun setListener(listener: IBaseListener) {

    }

    override fun reportHistoryData() {
        Reporter.instance.reportHistoryData()
    }
}

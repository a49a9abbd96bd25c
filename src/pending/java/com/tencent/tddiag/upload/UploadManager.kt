/*
 * Runs diagnostic log upload tasks. Each task is persisted and may be throttled by a fuse and by
 * count and traffic rate limiters. It is then packed into a zip of the logs in its time range,
 * opened with a start request, uploaded whole or in 5 MiB chunks, and closed with a success or
 * fail request. Bookkeeping (the runningTasks map, deleting stored tasks, fuse records) runs on a
 * single-thread serial executor. Packing and network work run on a single-thread priority executor
 * whose queue puts chunk futures ahead of new task jobs. Stored tasks are reloaded on construction
 * and rescheduled when the network is up, and every listener callback is posted to the main
 * thread.
 */
package com.tencent.tddiag.upload

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import com.tencent.tddiag.DiagConfig
import com.tencent.tddiag.core.CoreBridge
import com.tencent.tddiag.util.DebugFlags
import com.tencent.tddiag.util.FuseLimiter
import com.tencent.tddiag.util.Logger
import com.tencent.tddiag.util.RateLimiter
import com.tencent.tddiag.util.ReportUtil
import com.tencent.tddiag.util.RequestUtil
import java.io.File
import java.io.IOException
import java.io.RandomAccessFile
import java.util.ArrayList
import java.util.HashMap
import java.util.concurrent.Future
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.PriorityBlockingQueue
import java.util.concurrent.ThreadFactory
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger
import kotlin.math.roundToInt

class UploadManager(private val context: Context, config: DiagConfig) {

    private val appId = config.appId
    private val appSecret = config.appSecret
    private val serverInfo = config.serverInfo

    /**
     * A null config value means no tag is excluded; the set feeds both loadTasks and isLimited.
     */
    private val excludedTags = config.excludedTags ?: setOf()

    companion object WorkQueueHelper {

        private val threadCounter = AtomicInteger(0)

        private fun newThread(r: Runnable): Thread {
            return Thread(r, "tddiag_upload_" + threadCounter.getAndIncrement())
        }

        private fun isFuture(r: Runnable): Boolean {
            return r is Future<*>
        }

        // Futures (chunk parts) sort ahead of plain runnables
        private fun compare(r1: Runnable, r2: Runnable): Int {
            // Boolean order is false < true, so when r1 is a Future and r2 is not the result is -1
            // and r1 goes first. submit() wraps work in a FutureTask while execute() queues the
            // lambda itself, which is how chunk parts outrank scheduled tasks. Equal kinds compare
            // as 0, so the queue keeps no FIFO order among them.
            return isFuture(r2).compareTo(isFuture(r1))
        }
    }

    /**
     * Every read and write of runningTasks, a plain HashMap, and every deleteTask call made from
     * this class after construction runs on this one thread, which is why no locking is used. The
     * idle thread exits after 10 seconds.
     */
    private val serialExecutor = ThreadPoolExecutor(1, 1, 10L, TimeUnit.SECONDS, LinkedBlockingQueue<Runnable>()).apply { allowCoreThreadTimeOut(true) }
    /**
     * With an unbounded queue the pool never grows past one thread, so a task's chunk parts run
     * one after another and cannot start until the job that submitted them returns.
     */
    private val priorityExecutor = ThreadPoolExecutor(1, 1, 10L, TimeUnit.SECONDS, PriorityBlockingQueue<Runnable>(11, Comparator<Runnable>(WorkQueueHelper::compare)), ThreadFactory(WorkQueueHelper::newThread)).apply { allowCoreThreadTimeOut(true) }

    /**
     * Keyed by task id; a task stays here from load or enqueue until success, limit or final
     * failure, and tasks kept for retry are never removed.
     */
    private val runningTasks = HashMap<String, UploadTask>()
    private val uiHandler: Handler by lazy { Handler(Looper.getMainLooper()) }

    private val fuseLimiter by lazy { FuseLimiter(context, "upload_fuse", 10, 6, TimeUnit.HOURS) }
    /**
     * A missing countLimit or trafficLimit leaves these null, and the `== false` checks below then
     * let every task through.
     */
    private val countLimiter by lazy { config.countLimit?.run { RateLimiter(context, "upload_count", first, second, TimeUnit.MILLISECONDS) } }
    private val trafficLimiter by lazy { config.trafficLimit?.run { RateLimiter(context, "upload_traffic", first, 1, TimeUnit.DAYS) } }
    private val meteredTrafficLimiter by lazy { config.trafficLimit?.run { RateLimiter(context, "upload_metered_traffic", second, 1, TimeUnit.DAYS) } }

    init {
        serialExecutor.execute {
            try {
                val (tasks, dropped) = loadTasks(context, excludedTags)
                Logger.debug("tddiag.upMgr", "loaded task loaded=${tasks.size} dropped=${dropped.size}")

                if (dropped.isNotEmpty()) {
                    ReportUtil.reportAsync(529, mapOf(
                        "task_id" to dropped,
                        "extra1" to 1))
                }

                val total = tasks.size + dropped.size
                if (total > 0) {
                    ReportUtil.reportAsync(528, mapOf("extra1" to total))
                }

                if (tasks.isNotEmpty()) {
                    // Loaded tasks are registered even when there is no network, so a later
                    // enqueue of the same id is rejected as a duplicate.
                    tasks.forEach { runningTasks[it.id!!] = it }

                    if (!RequestUtil.isNetworkAvailable(context)) {
                        Logger.debug("tddiag.upMgr", "skip resume due to no network")
                        return@execute
                    }
                    tasks.forEach {
                        // retryCount is bumped and saved before scheduling, so each resume is
                        // counted in storage even if the process dies mid-upload.
                        it.retryCount++
                        saveTask(it, context)
                        schedule(it)
                    }
                }
            } catch (e: Throwable) {
                // Rethrows when isDebug is true or null; only an explicit false swallows and
                // prints.
                if (DebugFlags.isDebug != false) throw e
                e.printStackTrace()
            }
        }
    }

    /**
     * Runs on the caller's thread and only persists: the task is neither scheduled nor put in
     * runningTasks.
     */
    fun addTask(task: UploadTask) {
        prepareTask(task)
        saveTask(task, context, true)
    }

    fun enqueue(task: UploadTask) {
        serialExecutor.execute {
            try {
                prepareTask(task)
                val taskId = task.id
                // An id that is already loaded, running or kept for retry is answered with
                // onFailure(-1) and the new object is dropped.
                if (runningTasks.containsKey(taskId)) {
                    Logger.debug("tddiag.upMgr", "skip exist upload task id=$taskId")
                    task.listener?.run { uiHandler.post { onFailure(-1) } }

                } else {
                    runningTasks[task.id!!] = task

                    if (RequestUtil.isNetworkAvailable(context)) {
                        // A fresh enqueue resets retryCount to 1 instead of incrementing it.
                        task.retryCount = 1
                        saveTask(task, context)
                        schedule(task)

                    } else {
                        Logger.debug("tddiag.upMgr", "can not upload due to no network")
                        task.listener?.run { uiHandler.post { onFailure(1) } }

                        // Code 1 is also the code onFailed gets for a failed start request, so
                        // both cases share one retry rule.
                        if (canRetry(task, 1)) {
                            Logger.debug("tddiag.upMgr", "save for retry")
                            saveTask(task, context)
                        }
                    }
                }
            } catch (e: Throwable) {
                if (DebugFlags.isDebug != false) throw e
                e.printStackTrace()
            }
        }
    }

    private fun schedule(task: UploadTask) {

        // Limited tasks must pass the fuse (reason 2) and the count limiter (reason 3); other
        // tasks still record a count with force = true.
        if (isLimited(task, excludedTags)) {
            if (fuseLimiter.isFused()) {
                onLimited(task, 2)
                return
            }
            if (countLimiter?.tryAcquire() == false) {
                onLimited(task, 3)
                return
            }
        } else {
            countLimiter?.tryAcquire(force = true)
        }

        priorityExecutor.execute {
            try {
                Logger.debug("tddiag.upMgr", "startUpload id=${task.id}")

                task.listener?.run { uiHandler.post { onStart() } }

                // onSuccess sets url once the file is uploaded, so this path skips packing and
                // upload and only repeats the success report.
                if (!task.url.isNullOrEmpty()) {
                    Logger.debug("tddiag.upMgr", "url exist, already uploaded")
                    onSuccess(task)
                    return@execute
                }

                task.packStartTime = SystemClock.elapsedRealtime()
                val zipFile: File?
                try {
                    // I/O errors map to code 3, an IllegalStateException from packTask to 2 and an
                    // empty file list to 5, the three codes onFailed reports through
                    // reportTaskFailed.
                    zipFile = packTask(task)

                } catch (e: IOException) {
                    onFailed(task, 3, e.message.toString())
                    return@execute

                } catch (e: IllegalStateException) {
                    onFailed(task, 2, e.message.toString())
                    return@execute
                }
                if (zipFile == null) {
                    onFailed(task, 5, "no log")
                    return@execute
                }

                ReportUtil.reportTaskFailed(true, task)

                // Traffic limits are checked only after packing: reason 4 for all traffic, reason
                // 5 for the metered limiter, which is consulted only when RequestUtil.isMetered is
                // true.
                if (isLimited(task, excludedTags)) {
                    if (trafficLimiter?.tryAcquire(task.sizeBytes) == false) {
                        onLimited(task, 4)
                        return@execute
                    }
                    if (RequestUtil.isMetered(context) && meteredTrafficLimiter?.tryAcquire(task.sizeBytes) == false) {
                        onLimited(task, 5)
                        return@execute
                    }
                } else {
                    trafficLimiter?.tryAcquire(task.sizeBytes, force = true)
                    if (RequestUtil.isMetered(context)) {
                        meteredTrafficLimiter?.tryAcquire(task.sizeBytes, force = true)
                    }
                }

                task.uploadTime = SystemClock.elapsedRealtime()
                // A false result means onStart has already called onFailed, so nothing more is
                // done here.
                if (onStart(task)) {
                    try {
                        uploadZip(task, zipFile)

                    } catch (e: IOException) {
                        onFailed(task, 4, "$e")
                    }
                }
            } catch (e: Throwable) {
                if (DebugFlags.isDebug != false) throw e
                e.printStackTrace()
            }
        }
    }

    /**
     * Returns true only for response code 0 when prepareUpload then gives a non-null result; every
     * false return has already gone through onFailed.
     */
    private fun onStart(task: UploadTask): Boolean {
        Logger.debug("tddiag.upMgr", "onStart id=${task.id}")

        val rsp = try {
            val req = UploadProtocol.buildStartRequest(task)
            UploadProtocol.send(req, appId, appSecret, task.clientInfo!!)

        } catch (e: IOException) {
            onFailed(task, 1, "upload start failed $e")
            return false
        }

        // A zero or negative serverTime is treated as absent and the clock is not synced.
        if (rsp.serverTime > 0) {
            val serverTime = rsp.serverTime.toLong()
            Logger.debug("tddiag.upMgr", "setServerTime $serverTime")
            RequestUtil.syncServerTime(serverTime)
        }

        when (rsp.code) {
            0 -> {
                task.uploader = null
                task.ticket = rsp.ticket
                if (task.prepareUpload() == null) {
                    onFailed(task, 4, "get ticket failed")
                    return false
                }
            }
            // Maps to -2, the one failure code for which onFailed skips the fuse record.
            1000 -> {
                onFailed(task, -2, "label limited: '${task.label}'")
                return false
            }
            else -> {
                onFailed(task, 1, "upload start rsp: ${rsp.code} ${rsp.message}")
                return false
            }
        }

        return true
    }

    private fun onSuccess(task: UploadTask) {
        val taskId = task.id!!
        Logger.debug("tddiag.upMgr", "onSuccess id=$taskId")

        // Only a call with url still empty records the finish, stores uploadKey as url, persists
        // and deletes the zip; a resumed call with url set goes straight to the report.
        if (task.url.isNullOrEmpty()) {
            ReportUtil.reportTaskFinished(true, task)

            task.url = task.uploadKey
            saveTask(task, context)
            task.zipPath?.let { File(it).delete() }
        }

        task.finishTime = SystemClock.elapsedRealtime()
        val reported: Pair<Boolean, String> = try {
            val req = UploadProtocol.buildSuccessRequest(task, serverInfo.serverKey)
            val rsp = UploadProtocol.send(req, appId, appSecret, task.clientInfo!!, 3)
            if (rsp.code == 0) {
                true to ""
            } else {
                false to "${rsp.code} ${rsp.message}"
            }

        } catch (e: IOException) {
            false to "$e"
        }
        val (reportSuccess, reportError) = reported

        serialExecutor.execute {
            try {
                // Without a listener, a failed report keeps the task stored and registered with
                // url set, so the next resume only repeats the success request. With a listener
                // the task is dropped either way and the listener hears -3.
                if (reportSuccess || task.listener != null) {
                    runningTasks.remove(taskId)
                    deleteTask(task, context)
                }
                fuseLimiter.record(reportSuccess)
            } catch (e: Throwable) {
                if (DebugFlags.isDebug != false) throw e
                e.printStackTrace()
            }
        }
        task.listener?.run {
            if (reportSuccess) {
                uiHandler.post { onSuccess() }
            } else {
                uiHandler.post { onFailure(-3) }
            }
        }

        ReportUtil.reportTaskEvent(reportSuccess, task, reportError)
    }

    /**
     * startTime and endTime are in seconds. Example: now 10000 s and endTime 9200 s give -800 >
     * -900, so logs are flushed; an endTime in the future flushes too. Either source may add
     * nothing, giving an empty list.
     */
    private fun collectFiles(task: UploadTask): List<File> = mutableListOf<File>().also { files ->
        if (task.endTime - System.currentTimeMillis() / 1000 > -15 * 60) {
            // flush if endTime is within the last 15 minutes
            CoreBridge.flush(context)
            Thread.sleep(500)
        }
        serverInfo.collectLogs(task.startTime, task.endTime)?.takeIf { it.isNotEmpty() }
            ?.let(files::addAll)
        task.extraFiles?.takeIf { it.isNotEmpty() }?.let { fs -> files.addAll(fs.map(::File)) }
    }

    private fun packTask(task: UploadTask): File? {

        // An existing zip is reused as is, leaving chunkSize and uploadId untouched so a resumed
        // chunked upload keeps its upload id.
        task.zipPath?.takeIf { it.isNotEmpty() }?.let { path ->
            File(path).takeIf { f -> f.isFile }?.let { file ->
                task.zipSize = file.length()
                return file
            }
        }

        val files = collectFiles(task)
        if (files.isEmpty()) {
            return null
        }

        val packLimit = getPackLimit(task, context)
        // A null result from ZipPacker becomes an IllegalStateException carrying the limit in its
        // message.
        val zipFile = ZipPacker.pack(context, files, packLimit) ?: error("nothing packed, limit=$packLimit")

        task.zipPath = zipFile.absolutePath
        task.chunkSize = FileUploader.chunkSizeFor(task.clientInfo!!.key)
        // A new zip makes any earlier multipart upload stale, so uploadId is cleared and the task
        // saved before uploading.
        task.uploadId = null
        task.zipSize = zipFile.length()

        saveTask(task, context)
        return zipFile
    }

    private fun uploadZip(task: UploadTask, zipFile: File) {
        task.chunkCount = task.offset + task.chunkSize

        val fileSize = zipFile.length()
        // Files up to 10 MiB go in one request; larger ones use the chunked protocol.
        if (fileSize <= 10 * 1024 * 1024) {
            FileUploader.upload(task.prepareUpload()!!, task.uploadKey!!, zipFile)
            onSuccess(task)
            return
        }

        // Rounds to the nearest whole chunk: 12 MiB / 5 MiB = 2.4 gives 2 chunks, the last
        // covering 5 to 12 MiB; 13 MiB gives 2.6, so 3 chunks with a 3 MiB tail.
        task.chunkCount = (fileSize.toFloat() / 5242880L).roundToInt()

        // With an uploadId from an earlier run the server's chunk list is fetched; on IOException
        // chunkIds becomes null and a new multipart upload is started below.
        if (!task.uploadId.isNullOrEmpty()) {
            task.chunkIds = try {
                FileUploader.listChunks(task.prepareUpload()!!, task.uploadKey!!, task.uploadId!!, task.chunkCount)
            } catch (e: IOException) {
                null
            }
        }
        if (task.chunkIds == null) {
            // The new uploadId is saved at once so a restart can resume this upload instead of
            // starting over.
            task.uploadId = FileUploader.initChunkUpload(task.prepareUpload()!!, task.uploadKey!!)
            saveTask(task, context)
            task.chunkIds = arrayOfNulls(task.chunkCount)
        }

        uploadChunks(task, zipFile, fileSize)
    }

    /**
     * Submits one job per chunk whose id is still empty, then calls onPartDone itself, so a task
     * whose chunks are all present finishes at once. This runs on the priority executor's only
     * thread, so the parts start only after it returns.
     */
    private fun uploadChunks(task: UploadTask, zipFile: File, fileSize: Long) {
        val futures = ArrayList<Future<*>>()
        val once = AtomicBoolean(false)
        // The lock keeps a failing part's cancel loop from iterating the list while it is still
        // being filled.
        synchronized(futures) {
            for (i in 1..task.chunkCount) {
                if (task.chunkIds!![i - 1].isNullOrEmpty()) {
                    // Byte range [start, end): part i starts at (i-1) × 5 MiB and the last part
                    // runs to fileSize; partId is 1-based.
                    val start = (i - 1) * 5242880L
                    val end = if (i == task.chunkCount) fileSize else (i * 5242880L)
                    val partId = "$i"
                    futures += priorityExecutor.submit(Runnable {
                        try {
                            val value = RandomAccessFile(zipFile, "r").use {
                                it.seek(start) // read upload chunk
                                ByteArray((end - start).toInt()).also { b -> it.read(b) }
                            }
                            val chunkId = FileUploader.uploadChunk(task.prepareUpload()!!, task.uploadKey!!, task.uploadId!!, partId, value)
                            // Filling this slot is what onPartDone counts for progress and
                            // completion.
                            task.chunkIds!![i - 1] = chunkId
                            onPartDone(futures, task, once, null)
                        } catch (e: Throwable) {
                            onPartDone(futures, task, once, e)
                        }
                    })
                }
            }
        }
        onPartDone(futures, task, once, null)
    }

    /**
     * Called after each part and once by uploadChunks. `once` lets at most one outcome win: either
     * the first failure, which cancels pending parts without interrupting and calls onFailed with
     * 4, or the finish call made when every slot holds an id.
     */
    private fun onPartDone(futures: List<Future<*>>, task: UploadTask, once: AtomicBoolean, tr: Throwable?) {
        if (tr != null) {
            if (once.compareAndSet(false, true)) {
                synchronized(futures) {
                    for (f in futures) {
                        f.cancel(false)
                    }
                }
                onFailed(task, 4, "$tr")
            }
            return
        }
        val completed = task.chunkIds!!.count { !it.isNullOrEmpty() }
        val total = task.chunkIds!!.size
        if (completed < total) {
            // Example: 3 of 7 ids present gives 42.86, posted as 43.
            task.listener?.run { uiHandler.post { onProgress(((completed.toFloat() / total) * 100).roundToInt()) } }
            return
        }

        if (once.compareAndSet(false, true)) {
            try {
                FileUploader.finishChunkUpload(task.prepareUpload()!!, task.uploadKey!!, task.uploadId!!, task.chunkIds!!)
                onSuccess(task)
            } catch (e: IOException) {
                onFailed(task, 4, "$e")
            }
        }
    }

    /**
     * A limited task is never retried: it is removed and deleted, the listener gets -4, and a 529
     * event carries the reason code (2 to 5) and the label.
     */
    private fun onLimited(task: UploadTask, code: Int) {
        Logger.debug("tddiag.upMgr", "upload limit task=${task.id} reason=$code")

        serialExecutor.execute {
            try {
                runningTasks.remove(task.id)
                deleteTask(task, context)
            } catch (e: Throwable) {
                if (DebugFlags.isDebug != false) throw e
                e.printStackTrace()
            }
        }

        task.listener?.run { uiHandler.post { onFailure(-4) } }

        ReportUtil.reportAsync(529, mapOf(
            "task_id" to (task.id ?: ""),
            "extra1" to code,
            "extra2" to (task.label ?: "")
        ))
    }

    private fun onFailed(task: UploadTask, code: Int, msg: String?) {
        val taskId = task.id!!

        // A retryable failure keeps the stored task and its runningTasks entry, so a later enqueue
        // of the same id is rejected, and it still counts as a fuse failure.
        if (canRetry(task, code)) {
            Logger.debug("tddiag.upMgr", "onFail save for retry id=$taskId $msg")
            serialExecutor.execute {
                try {
                    fuseLimiter.record(false)
                } catch (e: Throwable) {
                    if (DebugFlags.isDebug != false) throw e
                    e.printStackTrace()
                }
            }

        } else {
            Logger.debug("tddiag.upMgr", "onFail id=$taskId $msg")

            // No fail request is sent for state 3, and an error while sending it is ignored.
            if (task.state != 3) {
                try {
                    val req = UploadProtocol.buildFailRequest(task, code, msg)
                    UploadProtocol.send(req, appId, appSecret, task.clientInfo!!)
                } catch (e: IOException) {
                    // ignore
                }
            }

            serialExecutor.execute {
                try {
                    runningTasks.remove(taskId)
                    deleteTask(task, context)
                    // Code -2, the label limit from the start response, is not counted against the
                    // fuse.
                    if (code != -2) {
                        fuseLimiter.record(false)
                    }
                } catch (e: Throwable) {
                    if (DebugFlags.isDebug != false) throw e
                    e.printStackTrace()
                }
            }
            task.zipPath?.let { File(it).delete() }
        }

        task.listener?.run { uiHandler.post { onFailure(code) } }

        // 2, 3 and 5 are the packing failures from schedule; all other codes close the task as
        // finished with a failure.
        when (code) {
            3, 2, 5 -> {
                ReportUtil.reportTaskFailed(false, task, code, msg)
            }
            else -> {
                ReportUtil.reportTaskFinished(false, task, code, msg)
            }
        }
    }
}

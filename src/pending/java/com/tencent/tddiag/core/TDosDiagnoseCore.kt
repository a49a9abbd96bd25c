/*
 * Holds process-wide state for the diagnostics core. init sets it up once, and the logging,
 * color-level and upload calls read it afterwards. init must run first: it stores the context and
 * adapters and creates a single-thread executor for flushing and preference work. In the host
 * process it also builds the upload manager and schedules a delayed preference check. uploadLog
 * sends tasks to the bridge in other processes, or to uploadLogInternal, which attaches client
 * info before handing them to the upload manager.
 */
package com.tencent.tddiag.core

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.tencent.tddiag.DiagConfig
import com.tencent.tddiag.upload.UploadManager
import com.tencent.tddiag.upload.UploadTask
import com.tencent.tddiag.util.DebugFlags
import com.tencent.tddiag.util.FeatureGate
import com.tencent.tddiag.util.Logger
import m2.ClientInfo
import m2.DeviceInfo
import m2.LoggerAdapter
import java.util.UUID
import java.util.concurrent.Executor
import java.util.concurrent.Executors

internal object TDosDiagnoseCore {

    lateinit var clientInfo: ClientInfo
    lateinit var configManager: ConfigManager
    lateinit var uploadManager: UploadManager
    lateinit var loggerAdapter: LoggerAdapter
    lateinit var deviceInfoAdapter: DeviceInfo
        /**
         * Only init writes this field; outside code can read it but not replace it.
         */
        private set

    private var appId: String? = null
    private var appContext: Context? = null
    /**
     * Single-thread executor, so work submitted through it runs one task at a time in submission
     * order.
     */
    lateinit var executor: Executor

    /**
     * Bound to the main looper, so posted callbacks run on the UI thread.
     */
    private val uiHandler by lazy {
        Handler(Looper.getMainLooper())
    }

    fun getAppContext(): Context {
        return appContext ?: throw IllegalStateException("must call TDDiag.initialize() first")
    }

    val guid: String get() = Uuid.obtain(getAppContext())

    private object Uuid {
        private lateinit var value: String
        fun obtain(context: Context): String {
            // Reads preferences on the first call only; later calls return the cached value for
            // the life of the process.
            if (!Uuid::value.isInitialized) {
                val spf = context.getSharedPreferences("tddiag_uuid", Context.MODE_PRIVATE)
                // A non-string value under "uuid" is treated as absent, so a fresh UUID is
                // generated and overwrites it.
                val uuid = try { spf.getString("uuid", null) } catch (e: ClassCastException) { null }
                    ?: UUID.randomUUID().toString().also { spf.edit().putString("uuid", it).apply() }
                value = uuid
            }
            return value
        }
    }

    /**
     * The logger adapter is set first so that the following debug line goes through the configured
     * adapter. A second call replaces the executor and the managers.
     */
    fun init(app: Context, config: DiagConfig, isHostProcess: Boolean) {
        Logger.instance.setAdapter(config.loggerAdapter)
        Logger.instance.debug(LOG_TAG, "init host=$isHostProcess")
        appContext = app
        FeatureGate.instance.setHostProcess(isHostProcess)

        appId = config.appId
        loggerAdapter = config.loggerAdapter
        deviceInfoAdapter = config.deviceInfoAdapter
        executor = Executors.newSingleThreadScheduledExecutor()
        configManager = ConfigManager(app, config.appKey, config.appSecret, executor)

        CoreBridge.instance.init(app, isHostProcess)

        if (isHostProcess) {
            uploadManager = UploadManager(app, config)
            // Fires 10000 ms after init on the main thread, and initBugly then moves the
            // preference work onto the executor.
            uiHandler.postDelayed({ initBugly() }, 10000)
        }
    }

    private fun initBugly() {
        val context = getAppContext()
        executor.execute {
            val bugly = context.getSharedPreferences("BuglySdkInfos", Context.MODE_PRIVATE)
            val version = "0.4.2"
            val appid = "YOUR_BUGLY_APP_ID"
            // On first run the stored value is null, so the version is written; later runs with
            // the same version only log the skip.
            if (version != bugly.getString(appid, null)) {
                Logger.instance.debug(LOG_TAG, "initBugly appid=$appid, version=$version")
                bugly.edit().putString(appid, version).apply()
            } else {
                Logger.instance.info(LOG_TAG, "initBugly skip same version")
            }
        }
    }

    fun setColorLevel(value: Int, sync: Boolean){
        Logger.instance.debug(LOG_TAG, "setColorLevel $value")
        loggerAdapter.setLevel(value)
        // Only the host process broadcasts, so a non-host call with sync=true changes only its own
        // level.
        if (sync && FeatureGate.instance.isHostProcess()) CoreBridge.instance.broadcastColorLevel(getAppContext(), value)
    }

    fun flushLog() {
        Logger.instance.debug(LOG_TAG, "flushLog")
        val debugFlags = DebugFlags.instance
        executor.execute {
            try {
                loggerAdapter.flush()
            } catch (e: Throwable) {
                // rethrow unless debugging is explicitly disabled
                if (debugFlags.isDebugEnabled() != false) {
                    // This throws on the executor thread, not to the caller of flushLog.
                    throw e
                }
                e.printStackTrace()
            }
        }
    }

    fun uploadLog(task: UploadTask, saveSync: Boolean){
        if (!FeatureGate.instance.isHostProcess()) {
            CoreBridge.instance.uploadTask(getAppContext(), task, saveSync)
            if (saveSync){
                // Waits a fixed 500 ms after handing the task to the bridge; no result is read
                // back.
                Thread.sleep(500)
            } else {
                (task.listener)?.let {
                    Logger.instance.error(LOG_TAG, "listener only available in host process", IllegalStateException("not host process"))
                    uiHandler.post { it.onStart() }
                    uiHandler.post { it.onSuccess() }
                }
            }
            return
        }
        uploadLogInternal(task, saveSync)
    }

    fun uploadLogInternal(task: UploadTask, saveSync: Boolean){
        Logger.instance.debug(LOG_TAG, "uploadLogInternal sync=$saveSync")
        if (!FeatureGate.instance.isHostProcess()) {
            throw IllegalStateException("call on host process only")
        }
        // Proceeds for mode 3, or when client info exists with a non-empty guid. For example, mode
        // 3 with no client info builds it from the stored UUID. Mode 1 with no client info logs an
        // error and returns without calling the listener.
        if (task.mode == 3 || (TDosDiagnoseCore::clientInfo.isInitialized && clientInfo.guid.isNullOrEmpty() == false)){
            if(!TDosDiagnoseCore::clientInfo.isInitialized){
                val context = getAppContext()
                clientInfo = ClientInfo(context, "", Uuid.obtain(context), deviceInfoAdapter, appId)
            }
        } else {
            Logger.instance.error(LOG_TAG, "can not upload, call TDDiag.setUserId() first", IllegalStateException("guid not set"))
            return
        }
        task.clientInfo = clientInfo
        if (saveSync) {
            uploadManager.uploadSync(task)
        } else {
            uploadManager.uploadAsync(task)
        }
    }

    private const val LOG_TAG = "tddiag.core"
}

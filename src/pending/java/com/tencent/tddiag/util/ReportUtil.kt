/*
 * Sends telemetry events as HTTP GET requests. reportAsync stamps each event with thread, debugger
 * and monkey flags and queues a ReportTask on a one-thread executor. ReportTask builds a URL from
 * cached host, device and install fields plus the event's own params and sends it with OkHttp. The
 * three report helpers turn an UploadTask's elapsed time, type and result into events 514, 513 and
 * 515. The lazies read TDosDiagnoseCore only when first used, so its context must be set before
 * the first report runs.
 */
package com.tencent.tddiag.util

import android.app.ActivityManager
import android.net.Uri
import android.os.Build
import android.os.Debug
import android.os.Looper
import android.os.SystemClock
import com.tencent.qapmsdk.impl.instrumentation.QAPMOkHttp3Instrumentation
import com.tencent.tddiag.core.TDosDiagnoseCore
import com.tencent.tddiag.upload.UploadTask
import com.tencent.tddiag.util.RequestUtil.cutTo
import m2.DeviceInfo
import okhttp3.OkHttpClient
import okhttp3.Request
import java.io.IOException
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

public object ReportUtil {
  /**
   * One core thread, at most one thread and an unbounded queue, so reports are sent one at a time
   * in the order they were queued; core timeout lets the idle thread end after 10 seconds.
   */
  private final val executorLazy: Lazy<ThreadPoolExecutor> = lazy {
    val executor = ThreadPoolExecutor(1, 1, 10L, TimeUnit.SECONDS, LinkedBlockingQueue<Runnable>());
    executor.allowCoreThreadTimeOut(true);
    executor
  }

  /**
   * Cached on first use; isMonkey also checks the live value, so a later true result is still seen
   * if the first read was false.
   */
  private final val monkeyFlagLazy: Lazy<Boolean> = lazy { ActivityManager.isUserAMonkey() }

  private final val hostNameLazy: Lazy<String> = lazy {
    val context = TDosDiagnoseCore.context;
    context.applicationInfo.loadLabel(context.packageManager).toString()
  }

  private final val hostAppLazy: Lazy<String> = lazy { TDosDiagnoseCore.context.packageName }

  private final val uuidLazy: Lazy<String> = lazy { TDosDiagnoseCore.uuid }

  /**
   * Read when the object is initialised, unlike the lazy fields.
   */
  private final val sdkVersion: String = Build.VERSION.SDK_INT.toString()

  private final val deviceInfoLazy: Lazy<DeviceInfo> = lazy { TDosDiagnoseCore.deviceInfo }

  private final var tdid: String = ""

  private final fun getExecutor(): ThreadPoolExecutor {
    return executorLazy.value;
  }

  private final fun isMonkeyFlagSet(): Boolean {
    return monkeyFlagLazy.value;
  }

  private fun isMonkey(): Boolean {
    return isMonkeyFlagSet() || ActivityManager.isUserAMonkey();
  }

  private final fun getHostName(): String {
    return hostNameLazy.value;
  }

  private final fun getHostApp(): String {
    return hostAppLazy.value;
  }

  private final fun getUuid(): String {
    return uuidLazy.value;
  }

  private final fun getDeviceInfo(): DeviceInfo {
    return deviceInfoLazy.value;
  }

  // Lists are joined with "$", so a literal "$" inside a value is escaped.
  private final fun escapeValue(value: Any): String {
    // Example: listOf("a$b", "c") becomes a\$b$c, so a separator "$" can be told apart from an
    // escaped one; a null element throws at it!!.
    if (value is List<*>) {
      return value.joinToString("\$") { escapeValue(it!!) };
    }
    return value.toString().replace("\$", "\\\$");
  }

  public fun reportAsync(code: Int, params: Map<String, out Any>?): Unit {
    // 1 on the main thread; the xor below turns this into the "not on main thread" bit, so a
    // background call with a monkey run and no debugger gives 1 or 0 or 4 = 5.
    val onMainThread: Int = if (Looper.getMainLooper().thread === Thread.currentThread()) 1 else 0;
    // bit 1: not on the main thread, bit 2: debugger attached, bit 4: monkey run
    val flags: Int = (onMainThread xor 1) or (if (Debug.isDebuggerConnected()) 2 else 0) or (if (isMonkey()) 4 else 0);
    // The flags are taken on the calling thread, but the URL and request are built later on the
    // executor thread.
    getExecutor().execute(ReportTask(flags, code, params));
  }

  public fun reportTaskFinished(
    isSuccess: Boolean,
    task: UploadTask,
    resultCode: Int = 0,
    errorMsg: String = ""
  ): Unit {
    // Cost runs from task.finishStartTime to now; upload_type is 1 only for a positive uploadMode,
    // and extra1 carries a result code only when isSuccess is false.
    reportAsync(514, mapOf(
      "status" to (if (isSuccess) 1 else 0),
      "cost" to (SystemClock.elapsedRealtime() - task.finishStartTime),
      "source" to toUploadTypeCode(task.uploadType),
      "task_id" to task.id.toString(),
      "upload_type" to (if (task.uploadMode <= 0) 0 else 1),
      "extra1" to (if (!isSuccess) toTaskResultCode(resultCode, task) else 0),
      "extra2" to task.extraValue,
      "extra3" to task.reportExtra,
      "extra4" to errorMsg.cutTo(500)));
  }

  public fun reportTaskFailed(
    isSuccess: Boolean,
    task: UploadTask,
    resultCode: Int = 0,
    errorMsg: String = ""
  ): Unit {
    // Same layout as event 514 without upload_type, with cost measured from failStartTime and
    // failures mapped by toFailureCode.
    reportAsync(513, mapOf(
      "status" to (if (isSuccess) 1 else 0),
      "cost" to (SystemClock.elapsedRealtime() - task.failStartTime),
      "source" to toUploadTypeCode(task.uploadType),
      "task_id" to task.id.toString(),
      "extra1" to (if (!isSuccess) toFailureCode(resultCode) else 0),
      "extra2" to task.extraValue,
      "extra3" to task.reportExtra,
      "extra4" to errorMsg.cutTo(500)));
  }

  public fun reportTaskEvent(
    isSuccess: Boolean,
    task: UploadTask,
    errorMsg: String
  ): Unit {
    // Has no extra1 or extra2; cost runs from eventStartTime.
    reportAsync(515, mapOf(
      "status" to (if (isSuccess) 1 else 0),
      "cost" to (SystemClock.elapsedRealtime() - task.eventStartTime),
      "source" to toUploadTypeCode(task.uploadType),
      "task_id" to task.id.toString(),
      "upload_type" to (if (task.uploadMode > 0) 1 else 0),
      "extra3" to task.reportExtra,
      "extra4" to errorMsg.cutTo(500)));
  }

  /**
   * Maps -2 to 9, 1 to 2 and any other code to 3.
   */
  private final fun toTaskResultCode(resultCode: Int, task: UploadTask): Int {
    var result: Int;
    if (resultCode != -2) {
      if (resultCode != 1) {
        task.retryCount;
        result = 3;
      } else {
        result = 2;
      }
    } else {
      result = 9;
    }
    return result;
  }

  /**
   * Maps 2 to 2, 3 to 3, 5 to 1 and anything else to 0.
   */
  private final fun toFailureCode(resultCode: Int): Int {
    var result: Int;
    if (resultCode != 2) {
      if (resultCode != 3) {
        result = if (resultCode != 5) 0 else 1;
      } else {
        result = 3;
      }
    } else {
      result = 2;
    }
    return result;
  }

  /**
   * Types 1, 2 and 3 keep their value; any other type reports as 0.
   */
  private final fun toUploadTypeCode(uploadType: Int): Int {
    var result: Int;
    if (uploadType != 1) {
      if (uploadType != 2) {
        result = if (uploadType != 3) 0 else 3;
      } else {
        result = 2;
      }
    } else {
      result = 1;
    }
    return result;
  }

  public class ReportTask public constructor(flags: Int, code: Int, params: Map<String, Any>?) : Runnable {
    private final val flags: Int = flags

    private final val code: Int = code

    private final val params: Map<String, Any>? = params

    public override fun run(): Unit {
      try {
        // Uri.Builder percent-encodes each value; host name, device and tdid also pass through
        // escapeValue, while ha and insid are sent as they are.
        val builder: Uri.Builder = Uri.parse("https://report.example/kv").buildUpon()
          .appendQueryParameter("attaid", "ATTA_ID")
          .appendQueryParameter("token", "ATTA_TOKEN")
          .appendQueryParameter("pf", "Android")
          .appendQueryParameter("hn", ReportUtil.escapeValue(ReportUtil.getHostName()))
          .appendQueryParameter("ha", ReportUtil.getHostApp())
          .appendQueryParameter("sdk", "0.4.2")
          .appendQueryParameter("dt", ReportUtil.escapeValue(ReportUtil.getDeviceInfo().brand + "_" + ReportUtil.getDeviceInfo().model))
          .appendQueryParameter("sys", ReportUtil.sdkVersion)
          .appendQueryParameter("tdid", ReportUtil.escapeValue(ReportUtil.tdid))
          .appendQueryParameter("insid", ReportUtil.getUuid())
          .appendQueryParameter("af", this.flags.toString())
          .appendQueryParameter("code", this.code.toString());
        val extraParams = this.params;
        // Event params are added after the fixed ones; a key that repeats a fixed name is appended
        // as a second parameter, not a replacement.
        if (extraParams != null) {
          for ((key, value) in extraParams) {
            builder.appendQueryParameter(key, ReportUtil.escapeValue(value));
          }
        }
        val url: String = builder.build().toString();
        val request: Request = Request.Builder().url(url).get().build();
        try {
          // A new client is built for every report, with its response cache turned off.
          val client: OkHttpClient = QAPMOkHttp3Instrumentation.builderInit(OkHttpClient.Builder().cache(null));
          val response = QAPMOkHttp3Instrumentation.newCall(client, request).execute();
          // use closes the response body once the status is logged.
          response.use {
            LogUtil.v("tddiag.report", "report " + url + " code=" + response.code());
          }
        } catch (ex: IOException) {
          // Network errors are logged and dropped, so they never reach the outer catch.
          LogUtil.e("tddiag.report", "report " + url + " error", ex);
        }
      } catch (ex: Throwable) {
        // Rethrown unless debug mode is explicitly off.
        if (DebugFlags.debugMode != false) {
          // An exception leaving run ends the executor's worker thread; the pool starts a new one
          // for the next report.
          throw ex;
        }
        ex.printStackTrace();
      }
    }
  }
}

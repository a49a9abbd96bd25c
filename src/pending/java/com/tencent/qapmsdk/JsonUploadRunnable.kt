/*
 * Uploads one report's JSON parameters as a compressed, encrypted octet-stream POST and reports
 * the outcome to an optional listener. run first checks whether uploading is allowed and reads the
 * plugin id, then lets a registered listener add custom dimensions to blame reports. It compresses
 * and encrypts the JSON, puts the encryption iv and key into the query string, and writes the
 * ciphertext to a connection from openConnection. Retries reuse the counter inherited from
 * RetryableTask and re-post this same runnable on the supplied Handler, so each retry repeats the
 * whole of run.
 */
package com.tencent.qapmsdk

import android.os.Handler
import android.text.TextUtils
import com.tencent.qapmsdk.base.blame.IssueDetails
import com.tencent.qapmsdk.base.config.SDKConfig
import com.tencent.qapmsdk.base.encrypt.SMUtils
import com.tencent.qapmsdk.base.meta.BaseInfo
import com.tencent.qapmsdk.common.logger.Logger
import java.io.BufferedInputStream
import java.io.DataOutputStream
import java.net.URL
import java.util.Objects

/**
 * General JSON upload task
 * 会附加业务相关的信息到上报信息中
 */
internal class JsonUploadRunnable(
    private val url: String,
    private val payload: ReportData,
    private val callback: NetworkCallbacks.Listener?,
    private val handler: Handler
) : RetryableTask(), Runnable {

    companion object

    override fun scheduleRetry(millis: Long) {
        // At zero retries this does nothing, so callers that skip the check simply end the task.
        if (getRetryCount() > 0) {
            setRetryCount(getRetryCount() - 1)
            handler.postDelayed(this, millis)
        }
    }

    private fun attachBlameInfo() {
        try {
            if (BreadCrumbListenerHolder.customSetListener == null) {
                return
            }
            val jsonObj = payload.getParams()

            // Only reports from the blame plugin get the custom dimensions.
            if (jsonObj.getInt("plugin") != PluginRegistry.blamePlugin.plugin) {
                return
            }

            val stepName = jsonObj.getString("stage")
            val stack = mutableListOf<String>()
            val stackStr = jsonObj.getString("stack")
            // The first and last characters (the brackets) are dropped before splitting, so
            // "[a,b]" becomes a and b; a string shorter than two characters throws and is caught
            // below.
            stackStr.subSequence(1, stackStr.length - 1).split(",")
                .forEach {
                    stack.add(it)
                }
            val issueDetails =
                IssueDetails(PluginRegistry.blamePlugin.pluginName, Objects.requireNonNull(stepName), stack)
            val info = BreadCrumbListenerHolder.customSetListener!!.onCustomFieldSet(issueDetails)
            // The dimensions are written into the object returned by getParams before compression
            // reads the parameters again.
            jsonObj.put("dimension1", info.firstCustomField)
            jsonObj.put("dimension2", info.secondCustomField)

        } catch (e: Exception) {
            Logger.e("failed to get blame info!")
        }
    }

    override fun run() {
        // Uploading stops only when all three hold: pure mode is on, there is no token, and the
        // upload switch is off.
        if (SDKConfig.PURE_QAPM
            && TextUtils.isEmpty(BaseInfo.token)
            && !FeatureSwitch.getInstance().getBoolean(BaseInfo.prefKeys.uploadSwitchKey, true)
        ) {
            return
        }

        val plugin = try {
            payload.getParams().getInt("plugin")
        } catch (e: Exception) {
            Logger.w(
                "QAPM_base_JsonUploadWithEncryptRunnable",
                "get plugin from params may be fail, this report will be lose, $e"
            )
            // Without a plugin id the report is dropped with no retry and no callback.
            return
        }

        attachBlameInfo()

        val encryptedFile = try {
            val encryptedContent = CodecUtils.compress(payload.getParams().toString())
            // Compression happens before encryption; a failure or a null result drops the report
            // without a retry.
            SMUtils.encrypt(encryptedContent)
        } catch (e: Exception) {
            Logger.w(
                "QAPM_base_JsonUploadWithEncryptRunnable",
                "json upload encrypt fail, don't upload!"
            )
            return
        }
        if (encryptedFile == null) {
            Logger.w(
                "QAPM_base_JsonUploadWithEncryptRunnable",
                "json upload encrypt is null, don't upload!"
            )
            return
        }

        val TAG = "QAPM_base_JsonUploadWithEncryptRunnable"
        val postUrl =
            URL(url + "&iv=" + encryptedFile.getIv() + "&key=" + CodecUtils.encodeToString(encryptedFile.getKey()) + "&needDecode=0&format=2")
        val header = hashMapOf(
            "Content-Type" to "application/octet-stream"
        )
        header["Authorize"] = BaseInfo.token
        header["Content-Encoding"] = "gzip"
        header["Check-Code"] = encryptedFile.getCheckCode()

        Logger.i(TAG, "[qapm_report] json url: $postUrl jsonObj: ${payload.getParams()}")
        
        // A null connection ends the task without a retry or a callback.
        val urlConnection = openConnection(header, postUrl) ?: return

        try {
            val dataOutputStream = DataOutputStream(urlConnection!!.outputStream)
            dataOutputStream.use { it.write(encryptedFile!!.getData()) }

            val result =
                CacheFileUtils.readStream(BufferedInputStream(urlConnection.inputStream), 8192)
            Logger.i(TAG, "[qapm_report]$result")

            if (!checkResponse(result, false)) {
                if (getRetryCount() > 0) {
                    // Math.random()*5+2 lies in [2,7) and truncates to 2 to 6 seconds; for example
                    // 0.7 gives 5.5, then 5, then 5000 ms.
                    val millsTime: Long = (Math.random() * 5 + 2).toLong() * 1000
                    scheduleRetry(millsTime)
                } else {
                    Logger.i(
                        TAG,
                        "[plugin::$plugin] report failed, resp:$result"
                    )
                    // Reached only when no retries remain, so the failure callback fires once per
                    // report.
                    handleFailure(payload.getParams().getInt("plugin"), urlConnection.responseCode, result, payload.getExtraInfo())
                    callback?.onFailure(700, result, payload.getRecordId())
                }
            } else {
                Logger.i(
                    TAG,
                    "[plugin::$plugin] report success, resp:$result"
                )
                callback?.onSuccess(200, payload.getRecordId())
            }
        } catch (e: java.lang.OutOfMemoryError) {
            // Clearing the counter means any retry already posted on the handler will not
            // reschedule again after this.
            setRetryCount(0)
            try {
                callback?.onFailure(600, "OutOfMemoryError", 0)
                Logger.exception(
                    TAG,
                    e.toString() + ": param is " + payload.getParams() + " \n",
                    e
                )
            } catch (e1: java.lang.Exception) {
                Logger.exception(
                    TAG,
                    e1.toString() + ": param is " + payload.getParams() + " \n",
                    e1
                )
            } catch (e1: java.lang.OutOfMemoryError) {
                Logger.exception(
                    TAG,
                    e1.toString() + ": param is " + payload.getParams() + " \n",
                    e1
                )
            }
        } catch (e: java.lang.Exception) {
            Logger.i(
                TAG,
                "[plugin::$plugin] report failed, $e"
            )
            Logger.exception(
                TAG,
                e.toString() + ": param is " + payload.getParams() + " \n",
                e
            )
            // Network and I/O exceptions back off 30 minutes, if the counter still allows a retry,
            // and no failure callback is sent here.
            scheduleRetry(1800000)//30分钟后重试
        } catch (t: Throwable) {
            Logger.i(
                TAG,
                "[plugin::$plugin] report failed, $t"
            )
            Logger.exception(
                TAG,
                t.toString() + ": param is " + payload.getParams() + " \n",
                t
            )
            // Any other Throwable ends the task with no retry and no callback.
            setRetryCount(0)
        } finally {
            try {
                // Runs on every path after the connection was opened, including the retry paths.
                urlConnection!!.disconnect()
            } catch (e: Exception) {
                Logger.exception(
                    "${TAG}",
                    "fail to disconnect, ignore",
                    e
                )
            }
        }
    }

}

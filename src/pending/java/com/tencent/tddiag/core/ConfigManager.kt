/*
 * On construction, this class schedules a background load of two JSON records from private shared
 * preferences: a short-term ColorInfo and a long-term ColorLong. Each record is parsed and
 * validated into a ColorState. If either state is colored, the lower of the two levels is passed
 * to TDosDiagnoseCore, and event 544 is reported when FeatureGate is enabled. If neither is
 * colored, both stored records are removed.
 */
package com.tencent.tddiag.core

import android.content.Context
import com.google.gson.JsonSyntaxException
import com.tencent.tddiag.util.DebugFlags
import com.tencent.tddiag.util.FeatureGate
import com.tencent.tddiag.util.Logger
import com.tencent.tddiag.util.ReportUtil
import com.tencent.tddiag.util.RequestUtil
import protocol.ColorInfo
import protocol.ColorLong
import java.util.concurrent.Executor

internal class ConfigManager(
    private val context: Context,
    private val appId: String,
    private val appKey: String,
    private val executor: Executor
) {
    private val sharedPrefsLazy = lazy {
        context.getSharedPreferences(sharedPreferencesName, Context.MODE_PRIVATE)
    }

    /**
     * This block must stay below sharedPrefsLazy because initializers run in declaration order.
     * The task may also run before the constructor returns, for example on a direct executor.
     */
    init {
        executor.execute {
            try {
                loadColorInfo()
            } catch (t: Throwable) {
                // only swallowed when debugging is explicitly off
                if (DebugFlags.instance.isDebug != false) throw t
                t.printStackTrace()
            }
        }
    }

    private val sharedPrefs
        get() = sharedPrefsLazy.value

    /**
     * This is set only by the executor task, so reading it before that task has run throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var shortTermColorState: ColorState

    private fun loadColorInfo() {
        Logger.instance.debug(TAG, "load color info")
        // A malformed or wrongly typed stored value is logged and treated like a missing one.
        val colorInfo = try {
            sharedPrefs.getString(colorInfoKey, null)?.let {
                RequestUtil.instance.fromJson(it, ColorInfo::class.java)
            }
        } catch (err: ClassCastException) {
            Logger.instance.error(TAG, "parse colorInfo error", err)
            null
        } catch (err: JsonSyntaxException) {
            Logger.instance.error(TAG, "parse colorInfo error", err)
            null
        }
        // ColorInfo counts only when its version is greater than RequestUtil's currentVersion.
        shortTermColorState = if (validateInfo(colorInfo)) {
            ColorState(true, colorInfo!!.level)
        } else {
            ColorState(false, 7)
        }
        val colorLong = try {
            sharedPrefs.getString(colorLongKey, null)?.let {
                RequestUtil.instance.fromJson(it, ColorLong::class.java)
            }
        } catch (err: ClassCastException) {
            Logger.instance.error(TAG, "parse colorLong error", err)
            null
        } catch (err: JsonSyntaxException) {
            Logger.instance.error(TAG, "parse colorLong error", err)
            null
        }
        val longState = if (validateLong(colorLong)) {
            ColorState(true, colorLong!!.level)
        } else {
            ColorState(false, 7)
        }
        // An uncolored state still takes part in the minimum with level 7. For example, short-term
        // colored at 3 and long-term invalid gives 3, while short-term colored at 9 gives 7.
        if (shortTermColorState.colored or longState.colored) {
            val level = minOf(shortTermColorState.level, longState.level)
            Logger.instance.debug(TAG, "set color level=$level")
            TDosDiagnoseCore.instance.setColorLevel(level, false)
            if (FeatureGate.instance.isEnabled) {
                ReportUtil.instance.reportAsync(
                    evtId = 544,
                    params = mapOf("status" to 1)
                )
            }
        } else {
            Logger.instance.debug(TAG, "no valid color info")
            // The removal runs through apply, so it is written to disk asynchronously.
            sharedPrefs.edit().remove(colorInfoKey).remove(colorLongKey).apply()
        }
    }

    private class ColorState(val colored: Boolean, val level: Int)

    companion object {
        private const val TAG = "tddiag.cfgMgr"
        private const val sharedPreferencesName = "tddiag_config_record"
        private const val colorInfoKey = "colorInfo"
        private const val colorLongKey = "colorLong"

        private fun validateInfo(data: ColorInfo?): Boolean {
            return data != null && data.version > RequestUtil.instance.currentVersion
        }

        private fun validateLong(data: ColorLong?): Boolean {
            // ColorLong counts only when present and enabled; its version is not checked.
            return data != null && data.enabled
        }
    }
}

package com.drabetro.zett.permission

import android.content.pm.PackageManager
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import java.util.concurrent.atomic.AtomicInteger

/**
 * Asks for runtime permissions and reports whether all were granted, with the ones still denied.
 */
object PermissionX {
    private val requestCount = AtomicInteger()

    @JvmStatic
    fun requestPermission(
        activity: FragmentActivity,
        vararg permissions: String,
        callback: (Boolean, List<String>) -> Unit
    ) {
        // Only permissions not yet granted are asked for. When none are missing, the callback runs
        // at once with an empty denied list and nothing is registered.
        val missing = permissions.filter {
            ContextCompat.checkSelfPermission(activity, it) != PackageManager.PERMISSION_GRANTED
        }
        if (missing.isEmpty()) {
            callback(true, emptyList())
            return
        }
        var launcher: ActivityResultLauncher<Array<String>>? = null
        // Each request registers under a fresh key from the counter, so two requests never share a
        // launcher. The launcher unregisters itself once its result arrives.
        launcher = activity.activityResultRegistry.register(
            "permission#" + requestCount.getAndIncrement(),
            ActivityResultContracts.RequestMultiplePermissions()
        ) { result ->
            launcher?.unregister()
            // A permission absent from the result counts as denied, the same as a false one.
            val denied = missing.filter { result[it] != true }
            callback(denied.isEmpty(), denied)
        }
        launcher.launch(missing.toTypedArray())
    }
}

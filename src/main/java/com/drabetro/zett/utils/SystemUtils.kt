/*
 * Provides the secure Android ID, read on each access through the application's content resolver,
 * and a device label made of brand, model and "Android" plus the OS release.
 */
package com.drabetro.zett.utils

import android.os.Build
import android.provider.Settings
import com.drabetro.zett.app.TitanApp

object SystemUtils {
    @JvmStatic
    val androidID: String?
        get() {
            val activity = TitanApp.getInstance()
            return Settings.Secure.getString(activity.contentResolver, Settings.Secure.ANDROID_ID)
        }
    @JvmStatic
    val device: String
        get() = Build.BRAND + "-" + Build.MODEL + "-Android" + Build.VERSION.RELEASE
}

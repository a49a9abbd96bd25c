package com.tencent.qqlive.modules.vb.vmtplayer.impl

import android.content.Context

/**
 * Process-wide settings of the player, set once by the SVP init task and read by the player
 * framework and its plugins.
 */
object VMTPlayerInitConfig {
    private var appContext: Context? = null
    private var debug = false

    @JvmStatic
    var isOpenTrace = false

    @JvmStatic
    var isReportOnChildThread = false

    @JvmStatic
    var isAfterSeekForcePlayEnable = false

    @JvmStatic
    var isStopOptimizationEnable = false

    @JvmStatic
    var isXmlAssetOpenAddConfigEnable = false

    @JvmStatic
    fun init(context: Context, isDebug: Boolean) {
        appContext = context.applicationContext ?: context
        debug = isDebug
    }

    @JvmStatic
    fun getAppContext(): Context? = appContext

    @JvmStatic
    fun getIsDebug(): Boolean = debug
}

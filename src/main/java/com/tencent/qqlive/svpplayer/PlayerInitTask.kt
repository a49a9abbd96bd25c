package com.tencent.qqlive.svpplayer

import android.util.Log
import app.AppContextHolder
import com.tencent.qqlive.modules.vb.vmtplayer.impl.VMTPlayerInitConfig
import com.tencent.qqlive.modules.vb.vmtplayer.impl.ZenneNiaBootstrap

private const val TAG = "SVP_PlayerInitTask"

/**
 * Told when a player can't be installed because the licence did not authorise the SDK; set by
 * init from PlayerInitConfig.
 */
var notAuthorizedCallback: NotAuthorizedCallback? = null
    /**
     * Only init writes it, and each call replaces it, null included.
     */
    private set

private var playerInited = false

/**
 * Initialises the player SDK once for the process: app context and debug mode for the player
 * framework, the not-authorised callback, and the licence, which the bootstrap checks.
 */
fun init(config: PlayerInitConfig) {
    // Runs first, so AppContextHolder gets the context VMTPlayerInitConfig picked rather than the
    // raw one.
    VMTPlayerInitConfig.init(config.appContext, config.isDebug)
    AppContextHolder.appContext = VMTPlayerInitConfig.getAppContext()
    notAuthorizedCallback = config.notAuthorizedCallback
    ZenneNiaBootstrap.install(config.appContext, config.license, config.licenseKey)
    // Set only after install returns, so if install throws, the player stays uninitialised.
    playerInited = true
}

/**
 * A player built before init gets no app context; this logs that case.
 */
fun isPlayerInited(): Boolean {
    if (!playerInited) {
        Log.e(TAG, "播放器未初始化，请先调用 init(PlayerInitConfig)")
    }
    return playerInited
}

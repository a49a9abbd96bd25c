/*
 * Connects a host page to the player plugin system. Calls such as loadVideo, reopen, pause and
 * play become request events sent through postEvent. Player state, error and screen-mode
 * notifications go out to every PlayerCallback registered in mCallbackListenerMgr. Attaching
 * registers the plugin for application-wide activity lifecycle callbacks and as its own player
 * callback, and detaching undoes both. Lifecycle callbacks from the player's own activity become
 * page start, stop, pause and resume events, and pause and resume also stop and start the
 * heartbeat. reopen reuses the VMTVideoInfo stored by loadVideo, so loadVideo has to run first.
 */
package com.tencent.qqlive.svpplayer.pageplugin

import android.app.Activity
import android.app.Application
import android.os.Bundle
import com.tencent.qqlive.modules.vb.pageplugin.impl.VMTBasePagePlugin
import com.tencent.qqlive.modules.vb.pageplugin.impl.VMTBasePagePluginReceiver
import com.tencent.qqlive.modules.vb.pageplugin.impl.VMTPlayerCallback
import com.tencent.qqlive.modules.vb.playerplugin.impl.VMTPlayerState
import com.tencent.qqlive.modules.vb.playerplugin.impl.VMTVideoInfo
import com.tencent.qqlive.modules.vb.playerplugin.impl.event.core.intent.RequestLoadVideoEvent
import com.tencent.qqlive.modules.vb.playerplugin.impl.event.core.intent.RequestPauseEvent
import com.tencent.qqlive.modules.vb.playerplugin.impl.event.core.intent.RequestPlayEvent
import com.tencent.qqlive.modules.vb.playerplugin.impl.event.core.intent.RequestSetLoopbackEvent
import com.tencent.qqlive.modules.vb.playerplugin.impl.event.error.ErrorInfo
import com.tencent.qqlive.modules.vb.playerplugin.impl.event.extra.intent.RequestStretchModeEvent
import com.tencent.qqlive.modules.vb.playerplugin.impl.event.heartbeat.RequestStartHeartbeatEvent
import com.tencent.qqlive.modules.vb.playerplugin.impl.event.heartbeat.RequestStopHeartbeatEvent
import com.tencent.qqlive.modules.vb.playerplugin.impl.utils.VMTPlayerInfoUtils
import com.tencent.qqlive.modules.vb.vmtplayer.impl.utils.VMTPlayerLogger
import com.tencent.qqlive.plugin.brightvolume.event.RequestQMTPhysicalVolumeEvent
import com.tencent.qqlive.plugin.common.QMTUtils
import com.tencent.qqlive.plugin.common.event.activity.QMTOnPagePauseEvent
import com.tencent.qqlive.plugin.common.event.activity.QMTOnPageResumeEvent
import com.tencent.qqlive.plugin.common.event.activity.QMTOnPageStartEvent
import com.tencent.qqlive.plugin.common.event.activity.QMTOnPageStopEvent
import com.tencent.qqlive.plugin.common.event.activity.RequestBackClickEvent
import com.tencent.qqlive.plugin.screenmanager.event.OnQMTScreenModeChangedEvent
import com.tencent.qqlive.plugin.screenmanager.event.RequestFullScreenEvent
import com.tencent.qqlive.svpplayer.PlayerCallback
import com.tencent.qqlive.svpplayer.playerplugin.VideoInfoBuilder
import screenshot.ScreenShotConstants
import listener.ScreenShotSettings
import screenshot.ScreenShotSettingsHolder

class PagePlugin : VMTBasePagePlugin<VMTPlayerCallback>(), VMTPlayerCallback,
    Application.ActivityLifecycleCallbacks {
    private val mCallbackListenerMgr: ScreenShotSettings<PlayerCallback> = ScreenShotSettings()
    private var mVideoInfo: VMTVideoInfo? = null
    /**
     * Supplies PagePluginReceiver as the receiver type created for this plugin by default.
     */
    override fun getDefaultReceiverType(): Class<out VMTBasePagePluginReceiver<out VMTBasePagePlugin<VMTPlayerCallback>>>? {
        return PagePluginReceiver::class.java
    }

    /**
     * The cast throws if appContext is not an Application. Registration is process-wide, so the
     * plugin gets every activity's lifecycle callbacks until didDetachFromPlayer unregisters it.
     */
    override fun didAttachToPlayer() {
        (context.appContext as Application).registerActivityLifecycleCallbacks(this)
        setCallback(this)
    }

    override fun didDetachFromPlayer() {
        (context.appContext as Application).unregisterActivityLifecycleCallbacks(this)
        setCallback(null)
    }

    fun getPlayerCallbackMgr(): ScreenShotSettings<PlayerCallback> {
        return mCallbackListenerMgr
    }

    fun registerCallback(callback: PlayerCallback) {
        mCallbackListenerMgr.register(callback)
    }

    fun unregisterCallback(callback: PlayerCallback) {
        mCallbackListenerMgr.unregister(callback)
    }

    override fun onPlayerStateChanged(playerState: VMTPlayerState) {
        // The lambda's parameter is untyped, so each entry is cast to PlayerCallback; an entry of
        // any other type throws ClassCastException.
        mCallbackListenerMgr.startNotify { `object` ->
            val playerCallback = `object` as PlayerCallback
            playerCallback.onPlayerStateChanged(playerState)
        }
    }

    override fun onError(error: ErrorInfo) {
        mCallbackListenerMgr.startNotify { `object` ->
            val playerCallback = `object` as PlayerCallback
            playerCallback.onError(error)
        }
    }

    /**
     * This is not an override, so it runs only when some other code calls it with the event.
     */
    fun onScreenModeChanged(event: OnQMTScreenModeChangedEvent) {
        mCallbackListenerMgr.startNotify { `object` ->
            val playerCallback = `object` as PlayerCallback
            playerCallback.onScreenModeChanged(event.isSmallScreen)
        }
    }

    fun loadVideo(builder: VideoInfoBuilder) {
        // The build result is stored even when it is null, which discards earlier info and makes a
        // later reopen only log.
        mVideoInfo = builder.build()
        if (mVideoInfo != null) {
            VMTPlayerLogger.i(
                TAG,
                "请求加载视频：url = " + mVideoInfo!!.getVid() + ", autoplay = " + mVideoInfo!!.isAutoPlay,
            )
            postEvent(RequestLoadVideoEvent(mVideoInfo))
        }
    }

    /**
     * A negative appointedSkipStartMs means resume from the current position, HLS ads excluded; an
     * playType of -1 keeps the existing asset value.
     */
    fun reopen(
        autoplay: Boolean,
        appointedSkipStartMs: Long,
        playType: Int,
    ) {
        if (mVideoInfo != null) {
            // Shadows the parameter so it can be reassigned.
            var appointedSkipStartMs = appointedSkipStartMs
            if (appointedSkipStartMs < 0) {
                appointedSkipStartMs =
                    VMTPlayerInfoUtils.getCurrentPositionWithoutHLSAd(playerInfo)
            }
            // Mutates the stored info in place, so a later reopen starts from these values unless
            // it overrides them.
            mVideoInfo!!.appointedSkipStartMs = appointedSkipStartMs
            mVideoInfo!!.isAutoPlay = autoplay
            // Copies the definition currently used by the player, or null if there is no current
            // video info, so the reloaded video keeps the active definition.
            mVideoInfo!!.definition = videoInfo?.definition
            if (playType != -1) {
                mVideoInfo!!.vmtAsset.playType = playType
            }
            postEvent(RequestLoadVideoEvent(mVideoInfo))
        } else {
            VMTPlayerLogger.i(TAG, "无法重新open视频，因为还没有调用过loadvideo()")
        }
    }

    fun pause(pauseTag: String? = null) {
        VMTPlayerLogger.i(TAG, "请求暂停：pauseTag = $pauseTag")
        postEvent(RequestPauseEvent(pauseTag))
    }

    fun play(
        pauseTag: String? = null,
        forcePlay: Boolean = false,
    ) {
        VMTPlayerLogger.i(TAG, "请求播放：pauseTag = $pauseTag, forcePlay = $forcePlay")
        // With forcePlay true, pauseTag is dropped and the boolean form of the event is posted
        // instead.
        if (forcePlay) {
            postEvent(RequestPlayEvent(true))
        } else {
        postEvent(RequestPlayEvent(pauseTag))
        }
    }

    fun setLoopPlay(isLoopPlay: Boolean) {
        // The loop flag is sent as 1 or 0; the other two arguments are always 0.
        postEvent(RequestSetLoopbackEvent(if (isLoopPlay) 1 else 0, 0, 0))
    }

    fun forceFullScreen() {
        postEvent(RequestFullScreenEvent())
    }

    fun stretch() {
        postEvent(RequestStretchModeEvent(2))
    }

    fun handleBackPressed(onBackPressed: Runnable) {
        postEvent(RequestBackClickEvent().setRemedialTask(onBackPressed))
    }

    override fun onActivityCreated(
        activity: Activity,
        savedInstanceState: Bundle?,
    ) {
    }

    override fun onActivityDestroyed(activity: Activity) {
    }

    override fun onActivityPaused(activity: Activity) {
        // Callbacks arrive for every activity in the app, so only the player's own activity is
        // forwarded.
        if (activity.equals(context.activityContext)) {
            onPagePause()
        }
    }

    override fun onActivityResumed(activity: Activity) {
        if (activity.equals(context.activityContext)) {
            onPageResume()
        }
    }

    override fun onActivitySaveInstanceState(
        activity: Activity,
        outState: Bundle,
    ) {
    }

    override fun onActivityStarted(activity: Activity) {
        if (activity.equals(context.activityContext)) {
            onPageStart()
        }
    }

    override fun onActivityStopped(activity: Activity) {
        if (activity.equals(context.activityContext)) {
            onPageStop()
        }
    }

    fun onPageStart() {
        VMTPlayerLogger.i(TAG, "播放页面 Start")
        postEvent(QMTOnPageStartEvent())
    }

    fun onPageStop() {
        VMTPlayerLogger.i(TAG, "播放页面 Stop")
        postEvent(QMTOnPageStopEvent())
    }

    fun onPagePause() {
        VMTPlayerLogger.i(TAG, "播放页面 Pause")

        postEvent(QMTOnPagePauseEvent())

        // The heartbeat keeps running in picture-in-picture and multi-window mode, where the
        // activity is paused but still on screen. When activityContext is null,
        // isInMultiWindowMode stays false and the heartbeat stops.
        if (!QMTUtils.isPIP(context.activityContext)) {
            val activityContext = context.activityContext
            // Static reads kept for their class initialization side effect
            ScreenShotSettingsHolder.INSTANCE
            var isInMultiWindowMode = false
            activityContext?.run {
                ScreenShotConstants.VALUES
                isInMultiWindowMode = this.isInMultiWindowMode
            }
            if (!isInMultiWindowMode) {
                postEvent(RequestStopHeartbeatEvent())
            }
        }
    }

    fun onPageResume() {
        VMTPlayerLogger.i(TAG, "播放页面 Resume")
        postEvent(QMTOnPageResumeEvent())
        // Resume always restarts the heartbeat, even if pause left it running.
        postEvent(RequestStartHeartbeatEvent())
    }

    /**
     * Returns true only when the event is posted, which needs an activity, an installed plugin and
     * a player that is not preloading. In every other case it returns false and posts nothing.
     */
    fun onVolumeKeyPress(isVolumeUp: Boolean): Boolean {
        if (context.activityContext != null && isInstalled) {

            if (!context.playerInfo.isPreload) {
                postEvent(RequestQMTPhysicalVolumeEvent(isVolumeUp))
                return true
            }
        }
        return false
    }

    companion object {
        private const val TAG = "SVP_PagePlugin"
    }
}

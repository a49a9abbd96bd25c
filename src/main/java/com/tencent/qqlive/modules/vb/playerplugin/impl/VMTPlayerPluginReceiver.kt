/*
 * Routes player requests posted as EventBus events to the attached plugin's handlers and its
 * underlying player, and updates the shared player info after each request. Each @Subscribe method
 * reads its event's fields and picks the matching handler from mAttachedPlugin. For most requests
 * it then calls that handler or player and writes the resulting state back into player info, often
 * in that order. The class also implements SkipPolicy, which decides whether playback may start
 * once the player is prepared and which skip-start and skip-end values win. Attaching registers
 * this receiver as the plugin's bridge and starts observing the player state so the root view's
 * keep-screen-on flag follows playback. Detaching clears the bridge.
 */
package com.tencent.qqlive.modules.vb.playerplugin.impl

import android.text.TextUtils

import androidx.annotation.Keep

import account.UserInfoProvider
import app.callbacks.SkipPolicy
import effect.ListenerRegistry
import app.holder.ValueWrapper
import switcher.AudioVideoSwitcher
import util.CollectionUtils
import video.VideoInfoConverter
import com.tencent.qqlive.modules.vb.pageplugin.impl.PluginInfoGetter
import com.tencent.qqlive.modules.vb.playerplugin.impl.event.audio.RequestSwitchAudioVideoPlayerEvent
import com.tencent.qqlive.modules.vb.playerplugin.impl.event.audiofx.RequestAddAudioFxEvent
import com.tencent.qqlive.modules.vb.playerplugin.impl.event.audiofx.RequestClearAudioFxEvent
import com.tencent.qqlive.modules.vb.playerplugin.impl.event.audiofx.RequestRemoveAudioFxEvent
import com.tencent.qqlive.modules.vb.playerplugin.impl.event.audiotrack.RequestAudioTrackChangeEvent
import com.tencent.qqlive.modules.vb.playerplugin.impl.event.core.intent.RequestCaptureImageEvent
import com.tencent.qqlive.modules.vb.playerplugin.impl.event.core.intent.RequestChangePreloadStateEvent
import com.tencent.qqlive.modules.vb.playerplugin.impl.event.core.intent.RequestCleanPlayerVideoViewEvent
import com.tencent.qqlive.modules.vb.playerplugin.impl.event.core.intent.RequestLoadVideoEvent
import com.tencent.qqlive.modules.vb.playerplugin.impl.event.core.intent.RequestOpenSuperResolutionEvent
import com.tencent.qqlive.modules.vb.playerplugin.impl.event.core.intent.RequestPauseDownloadEvent
import com.tencent.qqlive.modules.vb.playerplugin.impl.event.core.intent.RequestPauseEvent
import com.tencent.qqlive.modules.vb.playerplugin.impl.event.core.intent.RequestPlayEvent
import com.tencent.qqlive.modules.vb.playerplugin.impl.event.core.intent.RequestRefreshPlayerEvent
import com.tencent.qqlive.modules.vb.playerplugin.impl.event.core.intent.RequestReleasePlayerEvent
import com.tencent.qqlive.modules.vb.playerplugin.impl.event.core.intent.RequestReleaseSurfaceTextureEvent
import com.tencent.qqlive.modules.vb.playerplugin.impl.event.core.intent.RequestReopenPlayerEvent
import com.tencent.qqlive.modules.vb.playerplugin.impl.event.core.intent.RequestResumeDownloadEvent
import com.tencent.qqlive.modules.vb.playerplugin.impl.event.core.intent.RequestResumeSurfaceTextureEvent
import com.tencent.qqlive.modules.vb.playerplugin.impl.event.core.intent.RequestSavePlayReportEvent
import com.tencent.qqlive.modules.vb.playerplugin.impl.event.core.intent.RequestSetLoopbackEvent
import com.tencent.qqlive.modules.vb.playerplugin.impl.event.core.intent.RequestSetPlaySpeedRatioEvent
import com.tencent.qqlive.modules.vb.playerplugin.impl.event.core.intent.RequestStopEvent
import com.tencent.qqlive.modules.vb.playerplugin.impl.event.core.intent.RequestStoreSurfaceTextureEvent
import com.tencent.qqlive.modules.vb.playerplugin.impl.event.core.intent.RequestUpdateUrlEvent
import com.tencent.qqlive.modules.vb.playerplugin.impl.event.core.intent.RequestUseSurfaceViewEvent
import com.tencent.qqlive.modules.vb.playerplugin.impl.event.core.intent.RequestVRDualVisionEvent
import com.tencent.qqlive.modules.vb.playerplugin.impl.event.core.intent.RequestVRModeEvent
import com.tencent.qqlive.modules.vb.playerplugin.impl.event.core.intent.RequestVRRotateEvent
import com.tencent.qqlive.modules.vb.playerplugin.impl.event.core.state.OnCaptureImageFailedEvent
import com.tencent.qqlive.modules.vb.playerplugin.impl.event.core.state.OnPauseEvent
import com.tencent.qqlive.modules.vb.playerplugin.impl.event.core.state.OnPlayEvent
import com.tencent.qqlive.modules.vb.playerplugin.impl.event.core.state.OnReleasePlayerEvent
import com.tencent.qqlive.modules.vb.playerplugin.impl.event.definition.RequestChangeDefinitionEvent
import com.tencent.qqlive.modules.vb.playerplugin.impl.event.definition.RequestDefinitionChangeSeamlessReopenEvent
import com.tencent.qqlive.modules.vb.playerplugin.impl.event.effect.RequestSetBlurPlayEvent
import com.tencent.qqlive.modules.vb.playerplugin.impl.event.effect.RequestSetOriginalColorEffectEvent
import com.tencent.qqlive.modules.vb.playerplugin.impl.event.effect.RequestSwitchColorBlindnessModeEvent
import com.tencent.qqlive.modules.vb.playerplugin.impl.event.error.RequestDelayErrorEvent
import com.tencent.qqlive.modules.vb.playerplugin.impl.event.error.RequestErrorEvent
import com.tencent.qqlive.modules.vb.playerplugin.impl.event.extra.intent.RequestChangeTVKPlayerRealTimeInfoEvent
import com.tencent.qqlive.modules.vb.playerplugin.impl.event.extra.intent.RequestSetAlignmentEvent
import com.tencent.qqlive.modules.vb.playerplugin.impl.event.extra.intent.RequestSetDownloadStateEvent
import com.tencent.qqlive.modules.vb.playerplugin.impl.event.extra.intent.RequestSetLogoSceneEvent
import com.tencent.qqlive.modules.vb.playerplugin.impl.event.extra.intent.RequestSetPlayerLogoEvent
import com.tencent.qqlive.modules.vb.playerplugin.impl.event.extra.intent.RequestSetReportParamEvent
import com.tencent.qqlive.modules.vb.playerplugin.impl.event.extra.intent.RequestSetTvkBgEvent
import com.tencent.qqlive.modules.vb.playerplugin.impl.event.extra.intent.RequestSetTvkLayoutParamsEvent
import com.tencent.qqlive.modules.vb.playerplugin.impl.event.extra.intent.RequestStretchModeEvent
import com.tencent.qqlive.modules.vb.playerplugin.impl.event.extra.intent.RequestTvkStartAnimationEvent
import com.tencent.qqlive.modules.vb.playerplugin.impl.event.extra.intent.RequestUpdateUserInfoEvent
import com.tencent.qqlive.modules.vb.playerplugin.impl.event.heartbeat.RequestStartHeartbeatEvent
import com.tencent.qqlive.modules.vb.playerplugin.impl.event.heartbeat.RequestStopHeartbeatEvent
import com.tencent.qqlive.modules.vb.playerplugin.impl.event.interactive.RequestSetNextPlayerVideoInfoEvent
import com.tencent.qqlive.modules.vb.playerplugin.impl.event.interactive.RequestSetPlayerInteractiveVideoModeEvent
import com.tencent.qqlive.modules.vb.playerplugin.impl.event.seek.RequestSeekEvent
import com.tencent.qqlive.modules.vb.playerplugin.impl.event.track.RequestAddTrackEvent
import com.tencent.qqlive.modules.vb.playerplugin.impl.event.track.RequestDeselectTrackEvent
import com.tencent.qqlive.modules.vb.playerplugin.impl.event.track.RequestSelectTrackEvent
import com.tencent.qqlive.modules.vb.playerplugin.impl.event.volume.RequestSetAudioGainRatioEvent
import com.tencent.qqlive.modules.vb.playerplugin.impl.event.volume.RequestSetOutputMuteEvent
import com.tencent.qqlive.modules.vb.playerplugin.impl.utils.VMTPlayerInfoUtils
import com.tencent.qqlive.modules.vb.playerplugin.impl.utils.VMTVideoInfoUtils
import com.tencent.qqlive.modules.vb.vmtplayer.impl.event.OnVMTPluginUninstalledEvent
import com.tencent.qqlive.modules.vb.vmtplayer.impl.infocenter.AbsObservableData
import com.tencent.qqlive.modules.vb.vmtplayer.impl.observable.Function
import com.tencent.qqlive.modules.vb.vmtplayer.impl.plugin.VMTBasePluginReceiver
import com.tencent.qqlive.modules.vb.vmtplayer.impl.utils.VMTPlayerLogger
import com.tencent.qqlive.tvkplayer.api.TVKPlayerVideoInfo
import com.tencent.qqlive.tvkplayer.api.TVKSDKMgr
import com.tencent.qqlive.tvkplayer.api.TVKTrackInfo
import com.tencent.qqlive.tvkplayer.api.TVKVideoTrackInfo
import com.tencent.qqlive.tvkplayer.api.postprocess.effect.video.TVKVideoFxType
import com.tencent.qqlive.tvkplayer.api.vinfo.TVKNetVideoInfo

import java.util.concurrent.atomic.AtomicInteger

import kotlin.math.max

import org.greenrobot.eventbus.Subscribe

/**
 * Generic over the plugin type so that subclasses can bind a specific VMTPlayerPlugin. Every
 * handler method goes through mAttachedPlugin, which comes from VMTBasePluginReceiver. Most
 * handlers call into a handler object such as playerHandler or videoFxHandler and do not call the
 * player directly.
 */
@Keep
open class VMTPlayerPluginReceiver<Plugin : VMTPlayerPlugin<*>> : VMTBasePluginReceiver<Plugin>(), SkipPolicy {

    /**
     * 判断在准备完成后是否可以播放
     *
     * @return 是否可以播放
     */
    override fun canPlayWhenPrepared(): Boolean {
        // Playback starts automatically after prepare only when auto-play is on and the player is
        // not preloading. For example, auto-play true with isPreload true gives false, so a
        // preloaded video waits for an explicit play request.
        val playerInfo: VMTPlayerInfo = context.playerInfo
        return VMTPlayerInfoUtils.isAutoPlay(playerInfo) && !playerInfo.isPreload
    }

    /**
     * 按照优先级获取最终SkipEnd值
     */
    override fun getFinalSkipEndMs(appointedSkipEndMs: Long, requestSkipEndMs: Long): Long {
        // The appointed value wins whenever it is positive; otherwise the requested value is used
        // but clamped at zero. For example, appointed 3000 with requested 5000 gives 3000.
        // Appointed 0 with requested 5000 gives 5000. Appointed 0 with requested -200 gives 0.
        return if (appointedSkipEndMs > 0) appointedSkipEndMs else max(requestSkipEndMs, 0L)
    }

    /**
     * 按照优先级获取最终SkipStart值
     */
    override fun getFinalSkipStartMs(appointedSkipStartMs: Long, requestSkipStartMs: Long): Long {
        // Same priority rule as the skip end: a positive appointed start wins, otherwise the
        // requested start clamped to zero. For example, appointed -1 with requested 90000 gives
        // 90000, and appointed 0 with requested -5 gives 0.
        return if (appointedSkipStartMs > 0) appointedSkipStartMs else max(requestSkipStartMs, 0L)
    }

    override fun onAttachedToPlayer() {
        // The base class attaches first, so the plugin is in place before the bridge is set and
        // the observer is registered below.
        super.onAttachedToPlayer()
        // Hands this receiver to the plugin as its bridge. onDetachedFromPlayer passes null to
        // undo it.
        mAttachedPlugin.setPluginReceiverBridge(this)
        // Observes the VMTPlayerInfo value supplied by the getter and forwards each new value to
        // onPlayerStateChanged, which compares it against VMTPlayerState constants. The cast is
        // unchecked, so the getter must really yield ValueWrapper data.
        @Suppress("UNCHECKED_CAST")
        observe(VMTPlayerInfo::class.java, PluginInfoGetter(0) as Function<VMTPlayerInfo, AbsObservableData<ValueWrapper>>) { _, newValue -> onPlayerStateChanged(newValue) }
    }

    override fun onDetachedFromPlayer() {
        super.onDetachedFromPlayer()
        // Runs after the base detach and reverses the bridge registration made on attach.
        mAttachedPlugin.setPluginReceiverBridge(null)
    }

    /**
     * Lets the screen turn off when playback pauses. If the plugin has no root view yet, nothing
     * changes.
     */
    @Subscribe
    fun onPauseEvent(event: OnPauseEvent?) {
        mAttachedPlugin.screenKeepHandler.let {
            it.log("VMTScreenKeepHandler", "on onPause, set screen off")
            it.plugin.getRootView()?.let { rootView ->
                rootView.keepScreenOn = false
            }
        }
    }

    /**
     * Mirror of onPauseEvent: keeps the screen on while playing, again only when a root view
     * exists.
     */
    @Subscribe
    fun onPlayEvent(event: OnPlayEvent?) {
        mAttachedPlugin.screenKeepHandler.let {
            it.log("VMTScreenKeepHandler", "on start, set screen on")
            it.plugin.getRootView()?.let { rootView ->
                rootView.keepScreenOn = true
            }
        }
    }

    /**
     * A null wrapper is ignored. COMPLETION releases the screen. LOADING_VIDEO keeps the screen on
     * only when the current video info says auto-play; a missing video info counts as not
     * auto-play. All other states leave the flag as it is.
     */
    fun onPlayerStateChanged(value: ValueWrapper?) {
        if (value == null) return
        when (value.value) {
            VMTPlayerState.COMPLETION -> mAttachedPlugin.screenKeepHandler.let {
                it.log("VMTScreenKeepHandler", "completion, set screen off")
                it.plugin.getRootView()?.let { rootView ->
                    rootView.keepScreenOn = false
                }
            }

            VMTPlayerState.LOADING_VIDEO -> mAttachedPlugin.screenKeepHandler.let {
                if (it.playerInfo.currentVideoInfo?.isAutoPlay == true) {
                    it.log("VMTScreenKeepHandler", "loading video, is auto play, set screen on")
                    it.plugin.getRootView()?.let { rootView ->
                        rootView.keepScreenOn = true
                    }
                }
            }

            else -> {}
        }
    }

    /**
     * Replies to the caller through operateCallback with a result code. The code is 0 when no
     * audio effect processor is available, 1 when the effect was added, and 2 when adding it
     * failed or threw.
     */
    @Subscribe
    fun onRequestAddAudioFxEvent(requestAddAudioFxEvent: RequestAddAudioFxEvent) {
        mAttachedPlugin.audioFxHandler.let { audioFxHandler ->
            val audioFx = requestAddAudioFxEvent.audioFx
            val operateCallback = requestAddAudioFxEvent.operateCallback
            val audioFxProcessor = audioFxHandler.player.getAudioFxProcessor()
            if (null == audioFxProcessor) {
                operateCallback.onAudioFxOperateResult(0)
                audioFxHandler.log("VMTAudioFxHandler", "add audioFx:getAudioFxProcessor failure!")
                return
            }
            try {
                // Clearing all effects first means the new effect replaces any earlier one instead
                // of stacking. The processor is connected to the player before the effect is added
                // to it.
                audioFxProcessor.removeAllEffects()
                audioFxHandler.player.connectPostProcessor(audioFxProcessor)
                if (audioFxProcessor.addEffect(audioFx)) {
                    operateCallback.onAudioFxOperateResult(1)
                    audioFxHandler.log("VMTAudioFxHandler", "add audioFx success: fx=" + audioFx?.audioFxDescription())
                } else {
                    operateCallback.onAudioFxOperateResult(2)
                    audioFxHandler.log("VMTAudioFxHandler", "add audioFx failure!: fx=" + audioFx?.audioFxDescription())
                }
            } catch (e: Exception) {
                operateCallback.onAudioFxOperateResult(2)
                audioFxHandler.log("VMTAudioFxHandler", "add audioFx:$e")
            }
        }
    }

    /**
     * Adds each extra track to the player. An empty list returns at once, and null pairs or pairs
     * without track info are skipped. Each pair holds the track info first and an optional player
     * video info second. A failing addTrack is logged and the loop goes on with the next pair.
     */
    @Subscribe
    fun onRequestAddTrackEvent(requestAddTrackEvent: RequestAddTrackEvent) {
        if (CollectionUtils.isEmpty(requestAddTrackEvent.trackInfoList)) {
            return
        }
        for (trackInfoVideoInfoPair in requestAddTrackEvent.trackInfoList) {
            if (trackInfoVideoInfoPair == null) {
                continue
            }
            mAttachedPlugin.trackInfoHandler.let { trackInfoHandler ->
                val trackInfo: TVKTrackInfo? = trackInfoVideoInfoPair.first
                val playerInfo: TVKPlayerVideoInfo? = trackInfoVideoInfoPair.second
                if (trackInfo != null) {
                    try {
                        trackInfoHandler.player.addTrack(trackInfo.trackType, trackInfo.trackName, playerInfo)
                    } catch (e: Exception) {
                        trackInfoHandler.logError("VMTTrackInfoHandler", "addTrack Failed", Throwable())
                    }
                }
            }
        }
    }

    /**
     * The requested track is stored in player info before the player's track list is searched.
     * Player info therefore reflects the request even when no matching track is found.
     */
    @Subscribe
    fun onRequestAudioTrackChangeEvent(requestAudioTrackChangeEvent: RequestAudioTrackChangeEvent) {
        mAttachedPlugin.audioTrackHandler.let { audioTrackHandler ->
            val audioTrackInfo: TVKNetVideoInfo.AudioTrackInfo? = requestAudioTrackChangeEvent.audioTrackInfo
            if (audioTrackInfo == null) {
                VMTPlayerLogger.e("VMTAudioTrackHandler", "switchAudioTrack, audioTrackInfo is null")
                return
            }
            audioTrackHandler.playerInfo.setCurrentAudioTrack(audioTrackInfo)
            audioTrackHandler.playerInfo.setCurrentAudioTrackInfo(AudioTrackType.of(audioTrackInfo))
            val targetTrackName: String? = audioTrackInfo.audioShowName
            val trackInfoArray: Array<TVKTrackInfo?>? = audioTrackHandler.player.getTrackInfo()
            if (trackInfoArray == null || trackInfoArray.isEmpty()) {
                VMTPlayerLogger.e("VMTAudioTrackHandler", "switchAudioTrack, getTrackInfo list is empty.")
                return
            }
            // Only tracks of type 2 are considered. With an empty target name, the first audio
            // track that is not already selected is chosen. With a name, the match ignores case.
            // For example, with tracks [video, audio "A" selected, audio "B"], target "b" selects
            // index 2, and an empty target also selects index 2. Target "a" only logs that track
            // as already selected.
            for (i in trackInfoArray.indices) {
                val trackInfo: TVKTrackInfo? = trackInfoArray[i]
                // 只处理音轨
                if (trackInfo == null || trackInfo.trackType != 2) {
                    continue
                }
                if (TextUtils.isEmpty(targetTrackName)) {
                    if (!trackInfo.isSelected()) {
                        audioTrackHandler.player.selectTrack(i)
                        return
                    }
                } else if (targetTrackName.equals(trackInfo.trackName, ignoreCase = true)) {
                    if (trackInfo.isSelected()) {
                        VMTPlayerLogger.w("VMTAudioTrackHandler", "switchAudioTrack, the current audio track is selected.")
                        return
                    }
                    audioTrackHandler.player.selectTrack(i)
                    return
                }
            }
            VMTPlayerLogger.e("VMTAudioTrackHandler", "switchAudioTrack, no corresponding audio track found.")
        }
    }

    /**
     * Records the request id on the handler's AtomicInteger, created on first use, before asking
     * the player for a capture of the given size. Known failures become OnCaptureImageFailedEvent
     * with the same id. IllegalStateException maps to the unloaded-video code,
     * IllegalArgumentException to the illegal-argument code, and IllegalAccessException to the
     * capturing code. Other exceptions are not caught here.
     */
    @Subscribe
    fun onRequestCaptureImageEvent(requestCaptureImageEvent: RequestCaptureImageEvent) {
        mAttachedPlugin.captureImageHandler.let {
            val id: Int = requestCaptureImageEvent.id
            val width: Int = requestCaptureImageEvent.width
            val height: Int = requestCaptureImageEvent.height
            try {
                if (null == it.captureTaskId) {
                    it.captureTaskId = AtomicInteger()
                }
                it.captureTaskId?.lazySet(id)
                it.player.captureImageInTime(width, height)
            } catch (e: IllegalStateException) {
                it.postEvent(OnCaptureImageFailedEvent(id, OnCaptureImageFailedEvent.ERROR_CODE_VIDEO_UNLOADED))
            } catch (e: IllegalArgumentException) {
                it.postEvent(OnCaptureImageFailedEvent(id, OnCaptureImageFailedEvent.ERROR_CODE_ILLEGAL_ARGUMENT))
            } catch (e: IllegalAccessException) {
                it.postEvent(OnCaptureImageFailedEvent(id, OnCaptureImageFailedEvent.ERROR_CODE_CAPTURING))
            }
        }
    }

    @Subscribe
    fun onRequestChangeDefinitionEvent(requestChangeDefinitionEvent: RequestChangeDefinitionEvent) {
        mAttachedPlugin.definitionHandler.let {
            val requestDefinition = requestChangeDefinitionEvent.definition
            var isNeedReopen = false
            // A reopen is needed when either the requested or the current definition is DOLBY,
            // HDR10 or HDR_PLUS. For example, AUTO to DOLBY reopens, HDR10 to AUTO reopens, and
            // AUTO to AUTO does not. Unlike the seamless variant below, this path asks for an
            // event.
            if (VMTDefinition.DOLBY == requestDefinition || VMTDefinition.HDR10 == requestDefinition ||
                VMTDefinition.HDR_PLUS == requestDefinition ||
                it.playerInfo.definition.get() as VMTDefinition? in
                    arrayOf(VMTDefinition.DOLBY, VMTDefinition.HDR10, VMTDefinition.HDR_PLUS)) {
                isNeedReopen = true
            }
            it.changeDefinition(requestDefinition, isNeedReopen = isNeedReopen, isNeedEvent = true)
        }
    }

    /**
     * Stores the preload flag in player info first, which canPlayWhenPrepared reads, and then
     * tells the player through onRealTimeInfoChange with key 1 and value 1 or 0. An
     * IllegalArgumentException from the player is logged, and the stored flag stays changed.
     */
    @Subscribe
    fun onRequestChangePreloadStateEvent(requestChangePreloadStateEvent: RequestChangePreloadStateEvent) {
        mAttachedPlugin.playerHandler.let {
            val isPreload: Boolean = requestChangePreloadStateEvent.isPreload
            it.log("VMTPlayerPluginHandler", "setPreload isPreload:$isPreload")
            it.playerInfo.setPreload(isPreload)
            try {
                it.player.onRealTimeInfoChange(1, if (isPreload) 1 else 0)
            } catch (e: IllegalArgumentException) {
                it.logError("VMTPlayerPluginHandler", "onRealTimeInfoChange caught Exception", e)
            }
        }
    }

    /**
     * Passes the key and value to playerCallbacks.onRealTimeInfo without checks or conversion.
     */
    @Subscribe
    fun onRequestChangeRealTimeInfo(requestChangeRealTimeInfoEvent: RequestChangeTVKPlayerRealTimeInfoEvent) {
        mAttachedPlugin.functionHandler.let { functionHandler ->
            val infoKey =requestChangeRealTimeInfoEvent.infoKey
            val infoValue =requestChangeRealTimeInfoEvent.infoValue
            functionHandler.playerCallbacks.onRealTimeInfo(infoKey, infoValue)
        }
    }

    /**
     * Detaches the current video view by passing null to the plugin.
     */
    @Subscribe
    fun onRequestCleanPlayerVideoViewEvent(requestCleanPlayerVideoViewEvent: RequestCleanPlayerVideoViewEvent?) {
        mAttachedPlugin.updatePlayerVideoView(null)
    }

    /**
     * Uses the same result codes as adding an effect: 0 for no processor, 1 for cleared, 2 for an
     * exception. It only removes the effects; the processor stays connected to the player, unlike
     * onRequestRemoveAudioFxEvent.
     */
    @Subscribe
    fun onRequestClearAudioFxEvent(requestClearAudioFxEvent: RequestClearAudioFxEvent) {
        mAttachedPlugin.audioFxHandler.let { audioFxHandler ->
            val operateCallback = requestClearAudioFxEvent.operateCallback
            val audioFxProcessor = audioFxHandler.player.getAudioFxProcessor()
            if (null == audioFxProcessor) {
                operateCallback.onAudioFxOperateResult(0)
                audioFxHandler.log("VMTAudioFxHandler", "clearAudioFx:getAudioFxProcessor failure!")
                return
            }
            try {
                audioFxProcessor.removeAllEffects()
                operateCallback.onAudioFxOperateResult(1)
            } catch (e: Exception) {
                operateCallback.onAudioFxOperateResult(2)
                audioFxHandler.log("VMTAudioFxHandler", "clearAudioFx audioFx:$e")
            }
        }
    }

    /**
     * Always reopens and never asks for the definition-change event, so the switch happens without
     * the notification the normal definition change sends.
     */
    @Subscribe
    fun onRequestDefinitionChangeSeamlessReopenEvent(requestDefinitionChangeSeamlessReopenEvent: RequestDefinitionChangeSeamlessReopenEvent) {
        mAttachedPlugin.definitionHandler
            .changeDefinition(
                requestDefinitionChangeSeamlessReopenEvent.definition,
                isNeedReopen = true,
                isNeedEvent = false
            )
    }

    /**
     * Any deferred error task that is still queued is removed first, so at most one is ever
     * pending from this handler. When enabled, the task is reposted to run after delayDuration
     * milliseconds. When disabled, the stored lastError is dropped instead. For example, enabling
     * with 3000 twice in a row leaves a single task due 3000 ms after the second call.
     */
    @Subscribe
    fun onRequestDelayErrorEvent(requestDelayErrorEvent: RequestDelayErrorEvent) {
        mAttachedPlugin.errorHandler.let { errorHandler ->
            val isEnable: Boolean = requestDelayErrorEvent.isEnable
            val delayDuration: Long = requestDelayErrorEvent.delayDuration.toLong()
            errorHandler.delayPending = isEnable
            errorHandler.handler.removeCallbacks(errorHandler.deferredErrorTask)
            if (errorHandler.delayPending) {
                errorHandler.handler.postDelayed(errorHandler.deferredErrorTask, delayDuration)
            } else {
                errorHandler.lastError = null
            }
        }
    }

    @Subscribe
    fun onRequestDeselectTrackEvent(requestDeselectTrackEvent: RequestDeselectTrackEvent) {
        // Passes the index straight to the track handler, which does its own checks.
        mAttachedPlugin.trackInfoHandler.deselectTrack(requestDeselectTrackEvent.trackIndex)
    }

    @Subscribe
    fun onRequestErrorEvent(requestErrorEvent: RequestErrorEvent) {
        // The error handler decides whether the error is shown now or deferred, based on the state
        // set by onRequestDelayErrorEvent.
        mAttachedPlugin.errorHandler.handleError(requestErrorEvent.errorInfo)
    }

    /**
     * The ad request parameters are refreshed before anything is opened. The final skip times are
     * then resolved through the plugin's SkipPolicy methods and stored in player info.
     */
    @Subscribe
    fun onRequestLoadVideoEvent(requestLoadVideoEvent: VMTRequestLoadVideoEvent) {
        mAttachedPlugin.updateAdRequestParam()
        mAttachedPlugin.playerHandler.let {
            val requestVideoInfo: VMTVideoInfo = requestLoadVideoEvent.videoInfo
            val actualSkipStartTime: Long = it.plugin.getFinalSkipStartMs(requestVideoInfo.appointedSkipStartMs, requestVideoInfo.videoSkipStartMs)
            val actualSkipEndTime: Long = it.plugin.getFinalSkipEndMs(requestVideoInfo.appointedSkipEndMs, requestVideoInfo.videoSkipEndMs)
            it.playerInfo.setFinalSkipStartMs(actualSkipStartTime)
            it.playerInfo.setFinalSkipEndMs(actualSkipEndTime)
            // open reads the skip values back from context.playerInfo rather than from the local
            // variables, so the setFinalSkip calls above must run first.
            mAttachedPlugin.playerHandler.open(
                requestLoadVideoEvent.videoInfo,
                context.playerInfo.finalSkipStartMs,
                context.playerInfo.finalSkipEndMs
            )
        }
    }

    /**
     * Pausing uses false for the ad flag, and the download state is then set to 1.
     * onRequestResumeDownloadEvent sets 2 but does not resume playback.
     */
    @Subscribe
    fun onRequestPauseDownloadEvent(requestPauseDownloadEvent: RequestPauseDownloadEvent) {
        mAttachedPlugin.playerHandler.pause(false)
        mAttachedPlugin.functionHandler.setDownloadState(1)
    }

    /**
     * Adds the tag to playOrPauseConditionTagSet when the CollectionUtils.contains check on it is
     * false. It then pauses in every case. A tag left in the set blocks non-forced play requests
     * until a play with the same tag removes it.
     */
    @Subscribe
    fun onRequestPauseEvent(requestPauseEvent: RequestPauseEvent) {
        mAttachedPlugin.playerHandler.let {
            if (!CollectionUtils.contains(requestPauseEvent.tag)) {
                it.playOrPauseConditionTagSet.add(requestPauseEvent.tag)
            }
            it.pause(requestPauseEvent.isShowAD)
        }
    }

    /**
     * Play only proceeds once no pause tags remain. A forced play clears every tag. Otherwise only
     * this event's tag is removed, under the same CollectionUtils check used when pausing. For
     * example, after pauses tagged "a" and "b", playing with "a" leaves {"b"} and nothing plays;
     * playing with "b" empties the set and calls play2(false, false).
     */
    @Subscribe
    fun onRequestPlayEvent(requestPlayEvent: RequestPlayEvent) {
        mAttachedPlugin.playerHandler.let {
            val conditionTagSet = it.playOrPauseConditionTagSet
            if (requestPlayEvent.isForcePlay) {
                conditionTagSet.clear()
            } else if (!CollectionUtils.contains(requestPlayEvent.tag)) {
                conditionTagSet.remove(requestPlayEvent.tag)
            }
            if (conditionTagSet.size == 0) {
                it.play2(false, false)
            }
        }
    }

    @Subscribe
    fun onRequestRefreshPlayerEvent(requestRefreshPlayerEvent: RequestRefreshPlayerEvent) {
        mAttachedPlugin.playerHandler.player.refreshPlayer()
    }

    /**
     * Releases the player first, then turns off audio-only playback if a switcher was ever
     * created. OnReleasePlayerEvent is posted last, after the release has happened.
     */
    @Subscribe
    fun onRequestReleaseEvent(requestReleaseEvent: RequestReleasePlayerEvent) {
        mAttachedPlugin.playerHandler.let {
            it.log("VMTPlayerPluginHandler", "release")
            it.player.release()
            it.playerHelper?.setAudioPlaying(false)
            it.postEvent(OnReleasePlayerEvent())
        }
    }

    @Subscribe
    fun onRequestReleaseSurfaceTexture(requestReleaseSurfaceTextureEvent: RequestReleaseSurfaceTextureEvent) {
        mAttachedPlugin.playerHandler.player.releaseSurfaceTexture()
    }

    /**
     * Removes one effect and then disconnects the processor from the player. Result codes match
     * the add path: 0 for no processor, 1 for success, 2 for an exception.
     */
    @Subscribe
    fun onRequestRemoveAudioFxEvent(requestRemoveAudioFxEvent: RequestRemoveAudioFxEvent) {
        mAttachedPlugin.audioFxHandler.let { audioFxHandler ->
            val audioFx = requestRemoveAudioFxEvent.audioFx
            val operateCallback = requestRemoveAudioFxEvent.operateCallback
            val audioFxProcessor = audioFxHandler.player.getAudioFxProcessor()
            if (null == audioFxProcessor) {
                operateCallback.onAudioFxOperateResult(0)
                audioFxHandler.log("VMTAudioFxHandler", "remove audioFx:getAudioFxProcessor failure!: fx=" + audioFx?.audioFxDescription())
                return
            }
            try {
                audioFxProcessor.removeEffect(audioFx)
                audioFxHandler.player.disconnectPostProcessor(audioFxProcessor)
                operateCallback.onAudioFxOperateResult(1)
                audioFxHandler.log("VMTAudioFxHandler", "remove audioFx success: fx=" + audioFx?.audioFxDescription())
            } catch (e: Exception) {
                operateCallback.onAudioFxOperateResult(2)
                audioFxHandler.log("VMTAudioFxHandler", "remove audioFx:$e")
            }
        }
    }

    /**
     * Nothing happens without a current video info or for local files. The definition currently
     * held in player info overrides the one on the video info, and AUTO is used when neither is
     * set.
     */
    @Subscribe
    fun onRequestReopenPlayerEvent(requestReopenPlayerEvent: RequestReopenPlayerEvent) {
        mAttachedPlugin.definitionHandler.let { definitionHandler ->
            val videoInfo = definitionHandler.playerInfo.currentVideoInfo
            if (videoInfo == null) {
                definitionHandler.logWarn("DefinitionManager", "reopenWithSwitchDefinition videoinfo is null")
                return
            }
            if (VMTVideoInfoUtils.isLocal(videoInfo)) {
                definitionHandler.logWarn("DefinitionManager", "reopenWithSwitchDefinition playing local file")
                return
            }
            val currentDefinition = definitionHandler.playerInfo.definition.get() as VMTDefinition?
            if (null != currentDefinition) {
                videoInfo.definition = currentDefinition
            }
            if (null == videoInfo.definition) {
                videoInfo.definition = VMTDefinition.AUTO
                definitionHandler.logWarn("DefinitionManager", "reopenWithSwitchDefinition videoInfo.definition is null, use AUTO instead!")
            }
            // A state of null counts as not loaded. A loaded video player is switched in place
            // with a converted player video info. Otherwise the video is opened again at the
            // current position, excluding HLS ad time, with the stored final skip end.
            val readyForSwitch = (definitionHandler.playerInfo.state?.isVideoLoaded ?: false) &&
                VMTPlayerInfoUtils.isVideoPlayer(definitionHandler.playerInfo)
            if (readyForSwitch) {
                val switchVideoInfo =
                    VideoInfoConverter.convert(definitionHandler.playerInfo.isVRMode.get() as Boolean?, videoInfo)
                // The converted info is stored in player info before the reopen, so both use the
                // same object.
                definitionHandler.playerInfo.setPlayerVideoInfo(switchVideoInfo)
                definitionHandler.reopenWithDefinition(videoInfo.definition?.matchedName, switchVideoInfo, true)
            } else {
                val startPos = VMTPlayerInfoUtils.getCurrentPositionWithoutHLSAd(definitionHandler.playerInfo)
                // 未起播时重新加载视频
                definitionHandler.playerCallbacks.open(videoInfo, startPos, definitionHandler.playerInfo.finalSkipEndMs)
            }
        }
    }

    @Subscribe
    fun onRequestResumeDownloadEvent(requestResumeDownloadEvent: RequestResumeDownloadEvent?) {
        // Sets download state 2. The pause path uses state 1.
        mAttachedPlugin.functionHandler.setDownloadState(2)
    }

    @Subscribe
    fun onRequestResumeSurfaceTextureEvent(requestResumeSurfaceTextureEvent: RequestResumeSurfaceTextureEvent) {
        // The player's boolean result is written back onto the event so the poster can read it
        // after delivery.
        requestResumeSurfaceTextureEvent.setSuccess(
            mAttachedPlugin.playerHandler.player.resumeSurfaceTexture()
        )
    }

    @Subscribe
    fun onRequestSavePlayReportEvent(requestSavePlayReportEvent: RequestSavePlayReportEvent?) {
        // Delegates to the plugin with no arguments from the event.
        mAttachedPlugin.savePlayReport()
    }

    @Subscribe
    fun onRequestScaleTypeEvent(requestScaleTypeEvent: RequestStretchModeEvent) {
        // Applies the stretch mode to the player first and then records it in player info. The
        // info is updated without checking any result.
        mAttachedPlugin.stretchModeHandler.let {
            val stretchMode = requestScaleTypeEvent.stretchMode
            it.player.setXYaxis(stretchMode)
            it.playerInfo.setStretchMode(stretchMode)
        }
    }

    @Subscribe
    fun onRequestSeekEvent(requestSeekEvent: RequestSeekEvent) {
        // Only position and type reach the seek handler. The auto-play flag is read from the event
        // but not passed on.
        mAttachedPlugin.seekHandler.let {
            val position = requestSeekEvent.position
            val seekType = requestSeekEvent.type
            val isShowAD = requestSeekEvent.isAutoPlay
            it.seekWithType(position, seekType)
        }
    }

    /**
     * Selects a track only when the handler allows the index and the stored track info at that
     * index is a video track. Otherwise nothing happens. The listener and the target view are set
     * on the track before the player is told to select it.
     */
    @Subscribe
    fun onRequestSelectTrackEvent(requestSelectTrackEvent: RequestSelectTrackEvent) {
        mAttachedPlugin.trackInfoHandler.let {
            val trackIndex = requestSelectTrackEvent.trackIndex
            val surfaceView = requestSelectTrackEvent.videoViewBase
            if (it.canSelectTrack(trackIndex)) {
                val trackInfoArray = it.playerInfo.trackInfo
                val trackInfo: TVKVideoTrackInfo? =
                    if (trackInfoArray != null) trackInfoArray[trackIndex] as? TVKVideoTrackInfo else null
                trackInfo?.run {
                    setVideoTrackListener(it.videoTrackListener)
                    updateVideoView(surfaceView)
                    it.player.selectTrack(trackIndex)
                }
            }
        }
    }

    @Subscribe
    fun onRequestSetAlignmentEvent(requestSetAlignmentEvent: RequestSetAlignmentEvent) {
        // Passes the alignment value straight to the player without storing it in player info.
        mAttachedPlugin.functionHandler.let {
            val alignment = requestSetAlignmentEvent.alignment
            it.player.setAlignment(alignment)
        }
    }

    @Subscribe
    fun onRequestSetAudioGainRatioEvent(requestSetAudioGainRatioEvent: RequestSetAudioGainRatioEvent) {
        // Sets the gain on the player and then mirrors it in player info, with no check on the
        // value.
        mAttachedPlugin.volumeHandler.let {
            val audioGainRatio = requestSetAudioGainRatioEvent.audioGainRatio
            it.player.setAudioGainRatio(audioGainRatio)
            it.playerInfo.setAudioGainRatio(audioGainRatio)
        }
    }

    /**
     * Toggles blur playback based only on the current state. When it is on and a listener registry
     * exists, it is switched off; when it is on but no registry exists, nothing changes. When it
     * is off, a registry is created if missing and blur is switched on.
     */
    @Subscribe
    fun onRequestSetBlurPlayEvent(requestSetBlurPlayEvent: RequestSetBlurPlayEvent) {
        mAttachedPlugin.videoFxHandler.let {
            val blurPlayParams = requestSetBlurPlayEvent.blurPlayParams
            if (it.playerInfo.isBlurPlaying) {
                if (it.listenerRegistry != null) {
                    it.log("VMTVideoFxHandler", "playInfo clearMediaPlayerFx vid=${it.playerInfo.vid} player=${it.player.hashCode()}")
                    it.playerInfo.setBlurPlaying(false)
                }
            } else {
                if (it.listenerRegistry == null) {
                    it.listenerRegistry = ListenerRegistry(3)
                }
                it.log("VMTVideoFxHandler", "playInfo tryApplyBlurPlayFeature vid=${it.playerInfo.vid} player=${it.player.hashCode()}")
                it.playerInfo.setBlurPlaying(true)
            }
        }
    }

    @Subscribe
    fun onRequestSetDownloadStateEvent(requestSetDownloadStateEvent: RequestSetDownloadStateEvent) {
        // Forwards the raw download state from the event.
        mAttachedPlugin.functionHandler.setDownloadState(requestSetDownloadStateEvent.downloadState)
    }

    /**
     * Repeating the current scene returns early, so the player is notified only on a real change.
     * The new scene is stored after the notification with key 8.
     */
    @Subscribe
    fun onRequestSetLogoSceneEvent(requestSetLogoSceneEvent: RequestSetLogoSceneEvent) {
        mAttachedPlugin.functionHandler.let {
            val logoScene = requestSetLogoSceneEvent.logoScene
            if (logoScene == it.logoScene) {
                return
            }
            // 通知底层更新水印图信息
            it.playerCallbacks.onRealTimeInfo(8, logoScene)
            it.logoScene = logoScene
        }
    }

    @Subscribe
    fun onRequestSetLoopbackEvent(requestSetLoopbackEvent: RequestSetLoopbackEvent) {
        // Passes the loopback type and range to the player handler unchanged.
        mAttachedPlugin.playerHandler
            .setLoopback(
                requestSetLoopbackEvent.loopbackType,
                requestSetLoopbackEvent.startPosition,
                requestSetLoopbackEvent.endPosition
            )
    }

    /**
     * Needs a non-empty vid and a current video info, otherwise it only logs a warning. The next
     * player info is converted from the current video info using the VR mode flag. When
     * interactive mode is on, real-time key 7 is re-sent as true first.
     */
    @Subscribe
    fun onRequestSetNextPlayerVideoInfoEvent(requestSetNextPlayerVideoInfoEvent: RequestSetNextPlayerVideoInfoEvent) {
        mAttachedPlugin.interactivePlugin.let {
            val nextVid = requestSetNextPlayerVideoInfoEvent.vid
            val seekTo = requestSetNextPlayerVideoInfoEvent.isStartNow
            if (TextUtils.isEmpty(nextVid)) {
                it.logWarn("TVKInteractivePlayerPluginHandler", "setNextInteractPlayerVideoInfo vid is empty")
                return
            }
            val videoInfo = it.playerInfo.currentVideoInfo
            if (videoInfo == null) {
                it.logWarn("TVKInteractivePlayerPluginHandler", "setNextInteractPlayerVideoInfo videoInfo is null")
                return
            }
            if (it.interactiveEnabled) {
                it.playerCallbacks.onRealTimeInfo(7, true)
            }
            val nextVideoInfo = VideoInfoConverter.convert(it.playerInfo.isVRMode.get() as Boolean?, videoInfo)
            it.player.setNextPlayerVideoInfo(nextVideoInfo)
            // With start-now set and interactiveState equal to 1, the player seeks to the current
            // duration, which is the end of the playing video. The seek bookkeeping is then reset
            // to -1, 0 and 0.
            if (seekTo && it.interactiveState == 1) {
                it.playerCallbacks.seekTo(it.playerInfo.duration.toInt())
                it.log("TVKInteractivePlayerPluginHandler", "setNextInteractPlayerVideoInfo seekTo")
            }
            it.playerInfo.setLastSeekTime(-1)
            it.playerInfo.setLastSeekToTime(0)
            it.playerInfo.setDisplayTime(0)
        }
    }

    @Subscribe
    fun onRequestSetOriginalColorEffectEvent(requestSetOriginalColorEffectEvent: RequestSetOriginalColorEffectEvent) {
        // Does nothing when the requested mode equals the one already recorded in player info.
        // Otherwise the video effect handler applies the change.
        mAttachedPlugin.videoFxHandler.let { videoFxHandler ->
            val open = requestSetOriginalColorEffectEvent.isOpen
            if (videoFxHandler.playerInfo.isOriginalColorMode.get() == open) {
                return
            }
            videoFxHandler.setOriginalColorEffect(open)
        }
    }

    @Subscribe
    fun onRequestSetOutputMuteEvent(requestSetOutputMuteEvent: RequestSetOutputMuteEvent) {
        // Asking for the mute state that is already recorded returns early. Player info is updated
        // only when the player reports success; a failure only logs the current state.
        mAttachedPlugin.volumeHandler.let {
            val isMute = requestSetOutputMuteEvent.outputMute
            if (isMute == it.playerInfo.isMute.get()) {
                return
            }
            val result = it.player.setOutputMute(isMute)
            if (result) {
                it.playerInfo.setMute(isMute)
            } else {
                it.logWarn("VMTVolumeHandler", "setOutputMute failed! state:${it.playerInfo.state}")
            }
        }
    }

    @Subscribe
    fun onRequestSetPlaySpeedRatioEvent(playSpeedRatioEvent: RequestSetPlaySpeedRatioEvent) {
        // Applies the ratio to the player and then stores the same value in player info.
        mAttachedPlugin.functionHandler.let {
            val playSpeed = playSpeedRatioEvent.playSpeedRatio
            it.player.setPlaySpeedRatio(playSpeed)
            it.playerInfo.setPlaySpeedRatio(playSpeed)
        }
    }

    @Subscribe
    fun onRequestSetPlayerInteractiveVideoModeEvent(requestSetPlayerInteractiveVideoModeEvent: RequestSetPlayerInteractiveVideoModeEvent) {
        // The stored flag is read by onRequestSetNextPlayerVideoInfoEvent. The same value is sent
        // to the player under real-time key 7.
        mAttachedPlugin.interactivePlugin.let {
            val isInteract: Boolean = requestSetPlayerInteractiveVideoModeEvent.isEnabled
            it.interactiveEnabled = isInteract
            it.playerCallbacks.onRealTimeInfo(7, isInteract)
        }
    }

    @Subscribe
    fun onRequestSetPlayerLogoEvent(requestSetPlayerLogoEvent: RequestSetPlayerLogoEvent) {
        // Sends the flag under real-time key 9 and stores nothing locally.
        mAttachedPlugin.functionHandler.let {
            val isOpenLogo = requestSetPlayerLogoEvent.isOpenLogo
            // 通知底层是否隐藏水印
            it.playerCallbacks.onRealTimeInfo(9, isOpenLogo)
        }
    }

    @Subscribe
    fun onRequestSetReportParamEvent(requestSetReportParamEvent: RequestSetReportParamEvent) {
        // Updates both the normal and the VR report parameters on every event, even when only one
        // of them changed.
        mAttachedPlugin.reportHandler.player.updateReportParam(requestSetReportParamEvent.reportParam)
        mAttachedPlugin.reportHandler.player.updateVrReportParam(requestSetReportParamEvent.getVRReportParam())
    }

    @Subscribe
    fun onRequestSetTvkBgEvent(requestSetTvkBgEvent: RequestSetTvkBgEvent) {
        // Forwards the color to the plugin as the player view's background.
        mAttachedPlugin.setTvkViewBg(requestSetTvkBgEvent.color)
    }

    @Subscribe
    fun onRequestSetTvkLayoutParamsEvent(requestSetTvkLayoutParamsEvent: RequestSetTvkLayoutParamsEvent) {
        // Forwards the layout params to the plugin without checks.
        mAttachedPlugin.setLayoutParams(requestSetTvkLayoutParamsEvent.layoutParams)
    }

    @Subscribe
    fun onRequestStopEvent(requestStopEvent: RequestStopEvent?) {
        // Stops through the player handler rather than calling the player directly.
        mAttachedPlugin.let {
            it.playerHandler.stopPlayer()
        }
    }

    @Subscribe
    fun onRequestStoreSurfaceTextureEvent(requestStoreSurfaceTextureEvent: RequestStoreSurfaceTextureEvent) {
        // Like the resume path, the boolean result is written back onto the event.
        requestStoreSurfaceTextureEvent.setSuccess(
            mAttachedPlugin.playerHandler.player.storeSurfaceTexture()
        )
    }

    @Subscribe
    fun onRequestSuperResolutionEvent(requestSuperResolutionEvent: RequestOpenSuperResolutionEvent) {
        // Returns with a warning when the player has no video effect processor. Turning the
        // feature on creates the effect only once and reuses it later, adds it to the processor
        // and connects the processor. Turning it off removes the effect if present, forgets it and
        // disconnects the processor. In both paths an IllegalStateException from the player is
        // logged.
        mAttachedPlugin.videoFxHandler.let {
            val superResolution = requestSuperResolutionEvent.enterSuperResolution
            val mediaPlayerFx = it.player.getVideoFxProcessor()
            if (null == mediaPlayerFx) {
                it.logWarn("VMTVideoFxHandler", "VideoFxProcessor is null.")
                return
            }
            val videoFx = it.videoFx
            if (superResolution) {
                if (null == videoFx) {
                    it.videoFx = TVKSDKMgr.getProxyFactory().createVideoFx(TVKVideoFxType.EFFECT_SUPER_RESOLUTION)
                }
                mediaPlayerFx.addFxModel(it.videoFx)
                try {
                    it.player.connectPostProcessor(mediaPlayerFx)
                } catch (e: IllegalStateException) {
                    it.logError("VMTVideoFxHandler", "openSuperResolution caught Exception", e)
                }
            } else {
                if (null != videoFx) {
                    mediaPlayerFx.removeFx(videoFx)
                }
                it.videoFx = null
                try {
                    it.player.disconnectPostProcessor(mediaPlayerFx)
                } catch (e: IllegalStateException) {
                    it.logError("VMTVideoFxHandler", "openSuperResolution caught Exception", e)
                }
            }
        }
    }

    @Subscribe
    fun onRequestSwitchAudioVideoPlayerEvent(requestSwitchAudioVideoPlayerEvent: RequestSwitchAudioVideoPlayerEvent) {
        // Creates the audio/video switcher the first time it is needed. Later requests reuse it,
        // and onRequestReleaseEvent turns it back to video.
        mAttachedPlugin.playerHandler.let {
            val isAudioPlaying = requestSwitchAudioVideoPlayerEvent.isAudioPlaying
            if (null == it.playerHelper) {
                it.playerHelper = AudioVideoSwitcher(it.plugin, it.playerInfo)
            }
            it.playerHelper?.setAudioPlaying(isAudioPlaying)
        }
    }

    @Subscribe
    fun onRequestSwitchColorBlindnessModeEvent(requestSwitchColorBlindnessModeEvent: RequestSwitchColorBlindnessModeEvent) {
        // Forwards the mode to the video effect handler.
        mAttachedPlugin.videoFxHandler.setColorBlindMode(requestSwitchColorBlindnessModeEvent.mode)
    }

    @Subscribe
    fun onRequestTvkStartAnimationEvent(requestTvkStartAnimationEvent: RequestTvkStartAnimationEvent) {
        // Forwards the animation to the plugin to run on the player view.
        mAttachedPlugin.startTvkViewAnimation(requestTvkStartAnimationEvent.animation)
    }

    @Subscribe
    fun onRequestUpdateUrlEvent(requestUpdateUrlEvent: RequestUpdateUrlEvent) {
        // Hands the new URL to the player; player info is not updated here.
        mAttachedPlugin.playerHandler.let {
            val url = requestUpdateUrlEvent.url
            it.player.updateVideoUrl(url)
        }
    }

    @Subscribe
    fun onRequestUpdateUserInfoEvent(requestUpdateUserInfoEvent: RequestUpdateUserInfoEvent) {
        // Sends the current user info from UserInfoProvider. The event's own fields are not read.
        mAttachedPlugin.functionHandler.player.updateUserInfo(UserInfoProvider.getUserInfo())
    }

    @Subscribe
    fun onRequestUpdateVideoEvent(requestUpdateVideoEvent: VMTRequestUpdateVideoEvent) {
        // Forwards the event's video info to the plugin.
        mAttachedPlugin.updateVideoInfo(requestUpdateVideoEvent.videoInfo)
    }

    @Subscribe
    fun onRequestUseSurfaceViewEvent(requestUseSurfaceViewEvent: RequestUseSurfaceViewEvent) {
        // Forwards the surface-view choice to the plugin.
        mAttachedPlugin.setUseSurfaceView(requestUseSurfaceViewEvent.isUseSurfaceView)
    }

    @Subscribe
    fun onRequestVRDualVisionEvent(requestVRDualVisionEvent: RequestVRDualVisionEvent) {
        // The pattern is applied only when a VR effect exists and VR mode is on. The flag is
        // stored in player info in every case, and onRequestVRRotateEvent checks it later.
        mAttachedPlugin.videoFxHandler.let {
            val isDualVision = requestVRDualVisionEvent.isVRDualVision
            if (it.vrFx != null && it.playerInfo.isVRMode.get() as Boolean) {
                // 2 为双目模式，1 为单目模式
                val pattern: Int = if (isDualVision) 2 else 1
                it.log("VMTVideoFxHandler", " setVrDualVision = $isDualVision pattern = $pattern")
                it.vrFx.setVrViewPattern(pattern)
            }
            it.playerInfo.setVRDualVision(isDualVision)
        }
    }

    @Subscribe
    fun onRequestVRModeEvent(requestVRModeEvent: RequestVRModeEvent) {
        // Forwards the VR switch to the video effect handler.
        mAttachedPlugin.videoFxHandler.setVRMode(requestVRModeEvent.isVRMode)
    }

    @Subscribe
    fun onRequestVRRotateEvent(requestVRRotateEvent: RequestVRRotateEvent) {
        // Rotation is applied only with a VR effect, VR mode on and dual vision on. The third
        // angle is always 0.
        mAttachedPlugin.videoFxHandler.let {
            val angleX = requestVRRotateEvent.angleX
            val angleY = requestVRRotateEvent.angleY
            if (it.vrFx != null && it.playerInfo.isVRMode.get() as Boolean && it.playerInfo.isVRDualVision) {
                it.vrFx.doRotate(angleX, angleY, 0f)
            }
        }
    }

    @Subscribe
    fun onStartHeartBeatEvent(startHeartbeatEvent: RequestStartHeartbeatEvent?) {
        // Sets the active flag before updateHeartbeat, which reads it to start the heartbeat.
        mAttachedPlugin.heartbeatHandler.let {
            it.active = true
            it.updateHeartbeat()
        }
    }

    @Subscribe
    fun onStopHeartBeatEvent(stopHeartbeatEvent: RequestStopHeartbeatEvent?) {
        // Clears the active flag before updateHeartbeat, so the same update call stops the
        // heartbeat.
        mAttachedPlugin.heartbeatHandler.let {
            it.active = false
            it.updateHeartbeat()
        }
    }

    @Subscribe
    fun onVMTPluginUninstalledEvent(vmtPluginUninstalledEvent: OnVMTPluginUninstalledEvent?) {
    }

    /**
     * Unlike the VMTRequestLoadVideoEvent overload, this path skips the ad parameter refresh and
     * the skip priority rule. It passes the appointed skip values as they are and stores nothing
     * in player info.
     */
    @Subscribe
    fun onRequestLoadVideoEvent(requestLoadVideoEvent: RequestLoadVideoEvent) {
        mAttachedPlugin.playerHandler
            .open(
                requestLoadVideoEvent.videoInfo,
                requestLoadVideoEvent.videoInfo.appointedSkipStartMs,
                requestLoadVideoEvent.videoInfo.appointedSkipEndMs
            )
    }
}

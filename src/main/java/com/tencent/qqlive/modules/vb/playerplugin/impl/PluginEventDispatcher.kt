/*
 * Fans out player lifecycle events to registered plugins in the order they were added. The
 * five-argument dispatchPlayerState writes context, callbacks, player and info into each plugin
 * and calls onInit, so plugins see those fields only once it has run. The other two dispatch
 * methods route a state enum or an event object to the matching plugin callback. release drops
 * pending handler work, tells each plugin, and empties the list.
 */
package com.tencent.qqlive.modules.vb.playerplugin.impl

import android.content.Context
import com.tencent.qqlive.modules.vb.playerplugin.impl.base.BasePlayerStateEvent
import plugin.BasePlugin
import plugin.PlayerCallbacks
import com.tencent.qqlive.modules.vb.playerplugin.impl.event.core.state.OnInfoEvent
import com.tencent.qqlive.modules.vb.playerplugin.impl.event.core.state.OnNetVideoInfoEvent
import com.tencent.qqlive.modules.vb.playerplugin.impl.event.core.state.OnPauseEvent
import com.tencent.qqlive.modules.vb.playerplugin.impl.event.core.state.OnPlayEvent
import com.tencent.qqlive.modules.vb.vmtplayer.impl.utils.VMTPlayerTraceUtils
import com.tencent.qqlive.tvkplayer.api.vinfo.TVKNetVideoInfo

internal class PluginEventDispatcher {
    private val listeners = mutableListOf<BasePlugin>()

    fun release() {
        // Pending callbacks and messages on each plugin's handler are removed before onRelease, so
        // nothing queued earlier runs after release. The list is then cleared, so later dispatches
        // reach no plugin.
        listeners.forEach {
            it.handler.removeCallbacksAndMessages(null)
            it.onRelease()
        }
        listeners.clear()
    }

    /**
     * There is no duplicate check; adding the same plugin twice makes it receive every event
     * twice.
     */
    fun <T: BasePlugin> addListener(listener: T) {
        listeners.add(listener)
    }

    private fun forEachListener(block: EventAction) {
        // This iterates the live list, so adding or removing plugins from inside a callback would
        // break the iteration.
        for (it in listeners) {
            block.dispatch(it)
        }
    }

    private fun notifyInit(context: Context?, videoPlayer: VMTPlayerPlugin<*>?, playerCallbacks: PlayerCallbacks?,
                           tvkMediaPlayer: MediaPlayerWrapper, playerInfo: VMTPlayerInfoImpl?) {
        VMTPlayerTraceUtils.beginSection("notifyInit")
        for (listener in listeners) {
            listener.context = context
            listener.playerCallbacks = playerCallbacks

            listener.plugin = videoPlayer
            listener.player = tvkMediaPlayer
            listener.playerInfo = playerInfo
            listener.onInit()
        }
        VMTPlayerTraceUtils.endSection()
    }

    private fun dispatchInfo(what: Int, extra: Any?): Boolean {
        // Stops at the first plugin whose onInfo returns true; plugins after it never see that
        // info.
        for (listener in listeners) {
            if (listener.onInfo(what, extra)) {
                return true
            }
        }
        return false
    }

    private fun notifyLoading() {
        forEachListener { it.onLoading() }
    }

    private fun notifyPlay() {
        forEachListener { it.onPlay() }
    }

    private fun notifyPause() {
        // 暂停事件不通知插件
        forEachListener { }
    }

    private fun notifyStopped() {
        forEachListener { it.onStopped() }
    }

    private fun notifyPrepared() {
        forEachListener { it.onPrepared() }
    }

    private fun notifyCompletion() {
        forEachListener { it.onCompletion() }
    }

    private fun notifyNetVideoInfo(info: TVKNetVideoInfo?) {
        forEachListener { it.onNetVideoInfo(info) }
    }

    private fun notifyErrorAction() {
        forEachListener { it.onError() }
    }

    fun dispatchPlayerState(playerState: VMTPlayerState) {
        // Only these five states reach plugins; any other state is ignored here.
        when (playerState) {
            VMTPlayerState.STOPPED -> notifyStopped()
            VMTPlayerState.LOADING_VIDEO -> notifyLoading()
            VMTPlayerState.VIDEO_PREPARED -> notifyPrepared()
            VMTPlayerState.COMPLETION -> notifyCompletion()
            VMTPlayerState.ERROR -> notifyErrorAction()
            else -> {}
        }
    }

    fun dispatchStateEvent(event: BasePlayerStateEvent): Boolean {
        // The result is true except for OnInfoEvent, where it is false once some plugin consumed
        // the info. For example, if a plugin's onInfo returns true, dispatchInfo returns true and
        // this returns false. Event types not listed dispatch nothing but still return true.
        when (event) {
            is OnPlayEvent -> notifyPlay()
            is OnPauseEvent -> notifyPause()
            is OnNetVideoInfoEvent -> notifyNetVideoInfo(event.tvkNetVideoInfo)
            is OnInfoEvent -> return !dispatchInfo(event.what, event.extra)
        }
        return true
    }

    fun dispatchPlayerState(
        context: Context?,
        videoPlayer: VMTPlayerPlugin<*>?,
        playerCallbacks: PlayerCallbacks?, tvkMediaPlayer: MediaPlayerWrapper, playerInfo: VMTPlayerInfoImpl?) {
        // Despite its name, this overload only performs plugin initialisation.
        notifyInit(context, videoPlayer, playerCallbacks, tvkMediaPlayer, playerInfo)

    }


    /**
     * Declared as a fun interface, so forEachListener can take a plain Kotlin lambda.
     */
    fun interface EventAction {
        fun dispatch(listener: BasePlugin)
    }

    companion object
}

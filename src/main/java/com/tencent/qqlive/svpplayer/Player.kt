/*
 * Wraps a VMTPlayer so callers can create, configure, attach and drive playback through one
 * object. initPlayer creates or reuses the VMTPlayer, stores the config, data source provider and
 * plugin config, and installs the plugins; until it succeeds, no other call here has any effect.
 * Most playback calls go through pagePlugin(), the player's page plugin cast to PagePlugin, so
 * they silently do nothing while there is no player or no such plugin. attachToPage and
 * detachFromPage bind the player to an activity and anchor view, and release drops the player and
 * every bound reference.
 */
package com.tencent.qqlive.svpplayer

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import com.tencent.qqlive.modules.vb.playerplugin.impl.VMTPlayerInfo
import com.tencent.qqlive.modules.vb.playerplugin.impl.event.seek.RequestSeekEvent
import com.tencent.qqlive.modules.vb.vmtplayer.export.plugin.IVMTPluginDataSource
import com.tencent.qqlive.modules.vb.vmtplayer.export.view.VMTBasePluginViewConfig
import com.tencent.qqlive.modules.vb.vmtplayer.impl.VMTDataSourceProvider
import com.tencent.qqlive.modules.vb.vmtplayer.impl.VMTPlayer
import com.tencent.qqlive.modules.vb.vmtplayer.impl.VMTPlayerInitConfig
import com.tencent.qqlive.modules.vb.vmtplayer.impl.config.VMTPluginConfig
import com.tencent.qqlive.modules.vb.vmtplayer.impl.config.VMTPluginItem
import com.tencent.qqlive.modules.vb.vmtplayer.impl.license.NotAuthorizedException
import com.tencent.qqlive.modules.vb.vmtplayer.impl.plugin.VMTBasePlugin
import com.tencent.qqlive.modules.vb.vmtplayer.impl.plugin.VMTBasePluginInfo
import com.tencent.qqlive.modules.vb.vmtplayer.impl.utils.VMTPlayerLogger
import com.tencent.qqlive.plugin.common.ScreenMode
import com.tencent.qqlive.svpplayer.pageplugin.PagePlugin
import com.tencent.qqlive.svpplayer.playerplugin.VideoInfoBuilder

/**
 * 播放器封装，对VMTPlayer简单封装
 */
open class Player<PROVIDER : VMTDataSourceProvider> {
    /**
     * Uses the runtime class name, so subclasses log under their own name.
     */
    private val mTag = javaClass.name

    //播放器配置
    var playerConfig: PlayerConfig<PROVIDER>? = null
        private set

    var currentDataSourceProvider: PROVIDER? = null
        private set

    var currentPluginConfig: VMTPluginConfig? = null
        private set

    /**
     * Null until initPlayer and again after release; player() and pagePlugin() both read it, so it
     * gates every delegating call.
     */
    private var mPlayer: VMTPlayer? = null

    /**
     * 关联的activity
     */
    private var mActivity: Activity? = null

    /**
     * 关联的锚点View
     */
    private var mAnchorView: View? = null

    fun setCurrentDataSourceProvider(currentDataSourceProvider: PROVIDER?) {
        this.currentDataSourceProvider = currentDataSourceProvider
    }

    fun setCurrentPluginConfig(currentPluginConfig: VMTPluginConfig?) {
        this.currentPluginConfig = currentPluginConfig
    }

    fun getMPlayer(): VMTPlayer? {
        return mPlayer
    }

    fun setMPlayer(mPlayer: VMTPlayer?) {
        this.mPlayer = mPlayer
    }

    fun getMActivity(): Activity? {
        return mActivity
    }

    fun setMActivity(mActivity: Activity?) {
        this.mActivity = mActivity
    }

    fun getMAnchorView(): View? {
        return mAnchorView
    }

    fun setMAnchorView(mAnchorView: View?) {
        this.mAnchorView = mAnchorView
    }

    open fun initPlayer(playerConfig: PlayerConfig<PROVIDER>, @ScreenMode screen: Int) {
        isPlayerInited()
        // An existing player is reused, so a second initPlayer call reinstalls plugins on the same
        // instance instead of creating another.
        if (mPlayer == null) {
            mPlayer = createPlayer()
        }
        if (mPlayer == null) {
            return
        }
        this.playerConfig = playerConfig
        this.currentDataSourceProvider = playerConfig.dataSourceProvider()
        this.currentPluginConfig = getPluginConfig(playerConfig, screen)
        pagePlugin()?.getContext()
        try {
            // The provider is set before installPlayer, so the plugins installed there already see
            // the current data source.
            mPlayer!!.setPluginDataSourceProvider(currentDataSourceProvider)
            mPlayer!!.installPlayer(this.currentPluginConfig)
        } catch (ex: NotAuthorizedException) {
            if (notAuthorizedCallback == null) {
                if (VMTPlayerInitConfig.getIsDebug()) {
                    error("未授权且没有处理未授权的情况，可通过设置NotAuthorizedCallback处理未授权的情况")
                } else {
                    VMTPlayerLogger.e(mTag, "未授权且没有处理未授权的情况，可通过设置NotAuthorizedCallback处理未授权的情况")
                }
            } else {
                notAuthorizedCallback?.apply { notAuthorized(VMTPlayerInitConfig.getAppContext()) }
            }
        }
    }

    /**
     * Built on the application context, not the bound activity, so a player can exist before
     * attachToPage.
     */
    fun createPlayer(): VMTPlayer {
        return VMTPlayer(VMTPlayerInitConfig.getAppContext(), "");
    }

    // 根据目标清晰度从各子流地址中选出播放地址
    private fun getMatchedPlayUrl(definition: Definition, urlMap: HashMap<String, String>): String {
        // Example: keys 640*360, 1280*720 and 1920*1080 become 230400, 921600 and 2073600; a
        // target of 1000000 matches at i = 1 and returns the 1280*720 URL, a target below 230400
        // takes the i == 0 branch and returns the smallest, and a target above 2073600 keeps the
        // default largest. The map must be non-empty, or reading the last element fails.
        val targetResolution = definition.resolution
        val resolutionMap = HashMap<Int, String>()
        for ((wh, url) in urlMap) {
            val resolution = getResolutionFromSubUrl(wh)
            // Two entries with the same width times height collapse into one, and the entry
            // iterated last wins.
            resolutionMap.put(resolution, url)
        }
        // The keys are sorted in ascending order, as the interval search below requires.
        val resolutionList = resolutionMap.keys.sorted()
        //默认取最后一个清晰度
        var resolution: Int = resolutionList[resolutionList.size - 1] as Int
        //依次比较相邻两个清晰度，找到目标清晰度所在的区间，作为最终清晰度
        for (i in 0..resolutionList.size - 2) {
            val currentResolution: Int = resolutionList[i] as Int
            val nextResolution: Int = resolutionList[i + 1] as Int
            if ((i == 0 && targetResolution < currentResolution) ||
                // 当前第 i 个清晰度不大于目标清晰度，且第 i + 1 个大于目标清晰度，则目标清晰度处于两者之间，选择第 i 个清晰度
                (currentResolution <= targetResolution && nextResolution > targetResolution)
            ) {
                resolution = currentResolution
                break
            }
        }
        // The chosen resolution always comes from the map's own keys, so the lookup finds a URL.
        return resolutionMap[resolution].toString()
    }

    // 子流标识形如 宽*高，返回宽高之积
    private fun getResolutionFromSubUrl(subUrl: String): Int {
        val strings = subUrl.split("*")
        // Requires a key of two integers joined by "*"; any other form throws when split or
        // parsed.
        return strings[0].toInt() * strings[1].toInt()
    }

    /**
     * On parse success, the URL closest at or below the wanted definition is loaded with autoplay;
     * on failure, the original URL is loaded unchanged.
     */
    fun loadVideoWithDefinition(url: String, wantedDefinition: Definition) {
        M3u8Utils.parser(url, object : M3u8Utils.IParserCallback {

            override fun onSuccess(urlMap: HashMap<String, String>) {
                getMatchedPlayUrl(wantedDefinition, urlMap).let {
                    VideoInfoBuilder().playOnlineVideo(it).setAutoPlay(true)
                }?.let {
                    pagePlugin()?.loadVideo(it)
                }
            }

            override fun onFail() {
                VideoInfoBuilder().playOnlineVideo(url).setAutoPlay(true).let {
                    pagePlugin()?.loadVideo(it)
                }
            }
        })

    }

    /**
     * 释放播放器
     */
    fun release() {
        // After this, pagePlugin() returns null, so the delegating calls do nothing until
        // initPlayer runs again.
        mPlayer?.release()
        mPlayer = null
        mActivity = null
        mAnchorView = null
        currentDataSourceProvider = null
        currentPluginConfig = null
    }

    @JvmOverloads
    fun seekTo(position: Long, accurate: Boolean = true, forceRefreshThumb: Boolean = false) {
        // forceRefreshThumb is passed to RequestSeekEvent as 1 or 0; the seek is posted as an
        // event to the page plugin rather than called on the player.
        val event =
            RequestSeekEvent(position, if (forceRefreshThumb) 1 else 0, accurate)
        pagePlugin()?.postEvent(event)
    }

    fun addPlugin(plugin: VMTPluginItem) {
        player()?.addPlugin(plugin);
    }

    /**
     * 移除插件
     */
    fun removePlugin(clazz: Class<out VMTBasePlugin<out IVMTPluginDataSource, out VMTBasePluginInfo, out VMTBasePluginViewConfig>>) {
        player()?.removePlugin(clazz)
    }

    fun getCurrentPosition(): Long? {
        return getPlayerInfo()?.currentPosition;
    }

    /**
     * Returns null when there is no page plugin or its context is null; isPaused and isPlaying
     * then report false.
     */
    fun getPlayerInfo(): VMTPlayerInfo? {
        pagePlugin()?.getContext()?.let {
            return it.getPlayerInfo();
        }
        return null;
    }

    @JvmOverloads
    fun pause(tag: String? = null) {
        pagePlugin()?.pause(tag)
    }

    fun isPaused(): Boolean {
        return getPlayerInfo()?.isPausing() ?: false
    }

    /** 是否正在播放  */
    fun isPlaying(): Boolean {
        return getPlayerInfo()?.isPlaying() ?: false
    }

    /**
     * Does nothing without a player. Because a plugin attached late would miss earlier lifecycle
     * callbacks, the activity's current state is replayed: onPageStart if STARTED, onPageResume if
     * RESUMED. An activity that is not a LifecycleOwner gets no replay.
     */
    fun attachToPage(activity: Activity, anchor: ViewGroup) {
        player()?.apply {
            setActivity(activity);
            attachToPage(anchor);
            mActivity = activity
            mAnchorView = anchor
            var lifecycleState: Lifecycle.State? = null;
            if (activity is LifecycleOwner) {
                lifecycleState = (activity as LifecycleOwner).lifecycle.currentState
            }
            // 恢复plugin相关事件事件
            if (lifecycleState === Lifecycle.State.STARTED) {
                pagePlugin()?.apply {
                    this.onPageStart();
                }
            }
            if (lifecycleState === Lifecycle.State.RESUMED) {
                pagePlugin()?.onPageResume();
            }
        }
    }

    fun detachFromPage() {
        player()?.detachFromPage(false)
        mActivity = null
        mAnchorView = null
    }

    /**
     * 交给页面插件处理返回键，没有页面插件时直接执行runnable
     */
    fun handleBackPressed(runnable: Runnable) {
        // The runnable runs directly only when no page plugin exists; otherwise the plugin decides
        // whether to run it.
        pagePlugin()?.let {
            it.handleBackPressed(runnable)
        } ?: run { runnable.run() }
    }

    fun switchFullScreen() {
        pagePlugin()?.apply {
            forceFullScreen()
        }
    }

    fun setLoopPlay(loopPlay: Boolean) {
        pagePlugin()?.setLoopPlay(loopPlay);
    }

    fun stop() {
        pagePlugin()?.stop()
    }

    /**
     * 开始播放
     */
    @JvmOverloads
    fun play(openId: String? = null, unMute: Boolean = false) {
        pagePlugin()?.play(openId, unMute);
    }

    fun setPreload(preload: Boolean) {
        pagePlugin()?.setPreload(preload)
    }

    fun loadVideo(builder: VideoInfoBuilder) {
        pagePlugin()?.loadVideo(builder);
    }

    fun pagePlugin(): PagePlugin? {
        // The safe cast gives null when the installed page plugin is not a PagePlugin.
        return player()?.getPagePlugin() as? PagePlugin
    }

    fun player(): VMTPlayer? {
        return mPlayer;
    }

    /**
     * 注册播放回调
     */
    fun registerCallback(callback: PlayerCallback) {
        pagePlugin()?.registerCallback(callback)
    }

    fun unregisterCallback(callback: PlayerCallback) {
        pagePlugin()?.unregisterCallback(callback);
    }

    /**
     * The new provider is stored only while a player exists; without one, the call changes
     * nothing.
     */
    fun updateDataSourceProvider(dataSourceProvider: PROVIDER) {
        pagePlugin()?.getContext()
        player()?.let {
            currentDataSourceProvider = dataSourceProvider
            it.setPluginDataSourceProvider(currentDataSourceProvider)
        }
    }

}

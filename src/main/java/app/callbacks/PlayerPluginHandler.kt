/*
 * Drives one media player through open, prepare, play, pause and stop, and turns the player's
 * listener callbacks into updates of the shared playerInfo and into state notifications. open
 * first stops any earlier media. It then builds the player's video info in one of three ways: a
 * file-descriptor preview, a local or external URL, or an XML asset or on-demand conversion.
 * Finally it marks the media opened. onVideoPrepared and play2 lead to playWhenPrepared or to a
 * direct start, and both paths end in notifyPlaying. Stops are coordinated through stopState: open
 * sets it to 1, stopPlayer sets it to 2 when it queues asyncStopRunnable, and invokeStopMutex
 * resets it to 0.
 */
package app.callbacks

import android.os.Handler
import android.os.ParcelFileDescriptor
import android.text.TextUtils
import android.view.ViewGroup


import app.playback.DispatchRunnable

import com.tencent.qqlive.modules.vb.playerplugin.impl.VMTDefinition
import com.tencent.qqlive.modules.vb.playerplugin.impl.VMTPlayerPlugin
import com.tencent.qqlive.modules.vb.playerplugin.impl.VMTPlayerState
import com.tencent.qqlive.modules.vb.playerplugin.impl.VMTVideoInfo
import com.tencent.qqlive.modules.vb.playerplugin.impl.event.core.state.OnInfoEvent
import com.tencent.qqlive.modules.vb.playerplugin.impl.event.core.state.OnNetVideoInfoEvent
import com.tencent.qqlive.modules.vb.playerplugin.impl.event.core.state.OnPauseEvent
import com.tencent.qqlive.modules.vb.playerplugin.impl.utils.VMTPlayerInfoUtils
import com.tencent.qqlive.modules.vb.playerplugin.impl.utils.VMTVideoInfoUtils
import com.tencent.qqlive.modules.vb.vmtplayer.impl.VMTPlayerInitConfig
import com.tencent.qqlive.tvkplayer.api.ITVKMediaPlayer
import com.tencent.qqlive.tvkplayer.api.TVKPlayerVideoInfo
import com.tencent.qqlive.tvkplayer.api.TVKUserInfo
import com.tencent.qqlive.tvkplayer.api.asset.TVKAssetFactory
import com.tencent.qqlive.tvkplayer.api.asset.TVKUrlAsset
import com.tencent.qqlive.tvkplayer.api.vinfo.TVKNetVideoInfo

import video.VideoInfoConverter
import account.UserInfoProvider
import util.TextUtil
import switcher.AudioVideoSwitcher
import plugin.BasePlugin

import java.io.IOException
import java.util.concurrent.atomic.AtomicBoolean

/**
 * VMT Player的核心视频控制类
 *
 */
class PlayerPluginHandler : BasePlugin(),
    ITVKMediaPlayer.OnCompletionListener,
    ITVKMediaPlayer.OnVideoPreparingListener, ITVKMediaPlayer.OnVideoPreparedListener,
    ITVKMediaPlayer.OnPermissionTimeoutListener, ITVKMediaPlayer.OnGetUserInfoListener,
    ITVKMediaPlayer.OnNetVideoInfoListener, ITVKMediaPlayer.OnInfoListener {

    /**
     * Passed to the player as the video info's extraObject in openMediaPlayer, and required for
     * the click-pause path in pause.
     */
    var videoContainer: ViewGroup? = null

    var playerHelper: AudioVideoSwitcher? = null

    // 记录播放器的loopback区间
    var loopbackStart = 0
    /**
     * setLoopback records these two values, and onPrepared applies them again so a loop range
     * survives a new prepare.
     */
    var loopbackEnd = 0

    // 播放器 打开Media
    var mediaOpened  = false

    //是否在OnVideoPrepared回调中调start
    val autoPlayWhenOpen =  AtomicBoolean(true)
    //播放阻碍标记，不为空时，不会在prepare中调用start
    val playOrPauseConditionTagSet = HashSet<Any>()

    //记录Stop的状态，0：相应流程执行完毕，1：播放器正在打开，2：Stop在子线程执行还未完毕
    val stopState = StopState().also { synchronized(it) { it.state = 0 } }

    //在子线程执行的stop Runnable
    val asyncStopRunnable = DispatchRunnable(this, 12)


    /**
     * Restores playerInfo to defaults: nulls for media data, false for flags, 1f audio gain and
     * zero skip offsets. stopPlayer calls it first. Loopback, vid and the seeking flags are left
     * untouched.
     */
    fun resetPlayerState() {
        playerInfo.setMediaAdPlaying(false)
        playerInfo.setDefinition(null)
        playerInfo.setDefinitionList(null)
        playerInfo.setAudioTrackList(null)
        playerInfo.setNetVideoInfo(null)
        playerInfo.setPlayerVideoInfo(null)
        playerInfo.setUserInfo(null)
        playerInfo.setBuffering(false)
        playerInfo.setIsRealPlaying(false)
        playerInfo.setVideoSize(null)
        playerInfo.setDRM(false)
        playerInfo.setAudioGainRatio(1f)
        playerInfo.setCurrentAudioTrack(null)
        playerInfo.setCurrentAudioTrackInfo(null)
        playerInfo.setMediaVideoType(0)
        playerInfo.setFinalSkipEndMs(0)
        playerInfo.setFinalSkipStartMs(0)
    }

    override fun onInit() {
        //设置各种监听
        setListeners(this)
    }


    override fun onPrepared() {
        // A missing loopback type falls back to 0, which setLoopback treats as non-loop. The
        // stored range is applied again on every prepare.
        setLoopback(playerInfo.loopbackType?.get() ?: 0, loopbackStart, loopbackEnd)
        playerInfo.setSeeking(false)
        playerInfo.setIsMediaPlayerSeeking(false)
    }

    override fun onRelease() {
        //移除各种监听
        setListeners(null)

        // Clearing the blocking tags here means no condition from this session can hold back
        // playback after a later open.
        playOrPauseConditionTagSet.clear()
    }

    override fun onCompletion(player: ITVKMediaPlayer) {
        var eventTime = System.currentTimeMillis()
        // The timestamp is taken before post, so the queued task carries the completion time
        // rather than the time it runs.
        post(PlayerEventTask(this, eventTime, 0))
    }

    override fun onGetUserInfo(player: ITVKMediaPlayer): TVKUserInfo? {
        return UserInfoProvider.getUserInfo()
    }

    override fun onInfo(player: ITVKMediaPlayer, what: Int, extra: Any?): Boolean {
        val eventTime = System.currentTimeMillis()
        // Always returns true whatever `what` is; the event is only queued here and handled later.
        post { postEvent(OnInfoEvent(what, extra, eventTime)) }
        return true
    }

    override fun onNetVideoInfo(player: ITVKMediaPlayer, videoInfo: TVKNetVideoInfo) {
        val eventTime = System.currentTimeMillis()
        // The net info is stored in playerInfo inside the same queued task that posts the event,
        // so handlers of the event see it already set.
        post {
            playerInfo.setNetVideoInfo(videoInfo)
            postEvent(OnNetVideoInfoEvent(eventTime, videoInfo, false))
        }
    }

    override fun onPermissionTimeout(player: ITVKMediaPlayer) {
        // No event time is passed for a permission timeout, unlike the prepare callbacks.
        notifyState(VMTPlayerState.PERMISSION_TIME_OUT, null)
    }

    override fun onVideoPrepared(player: ITVKMediaPlayer) {
        logInfo("VMTPlayerPluginHandler", "onVideoPrepared Callback")
        val eventTime = System.currentTimeMillis()
        // Buffering is cleared and autoplay is tried only when notifyState returns true for
        // VIDEO_PREPARED. Autoplay also needs the plugin-wide flag, and playWhenPrepared applies
        // its own further checks.
        if (notifyState(VMTPlayerState.VIDEO_PREPARED, eventTime)) {
            post { playerInfo.setBuffering(false) }
            if (VMTPlayerPlugin.isAutoPlayWhenPrepared()) {
                playWhenPrepared()
            }
        }
    }

    override fun onVideoPreparing(player: ITVKMediaPlayer) {
        logInfo("VMTPlayerPluginHandler", "onVideoPreparing")
        val eventTime = System.currentTimeMillis()
        notifyState(VMTPlayerState.VIDEO_PREPARING, eventTime)
    }

    /**
     * Stop
     */
    fun stopPlayer() {
        // The order is reset, then pause, then onStop. Because pause(false) runs first, every stop
        // also emits PAUSED and an OnPauseEvent before STOPPED.
        resetPlayerState()
        pause(false)
        playerInfo.onStop()
        //仅在播放器已打开或未开启Stop优化时才真正执行Stop
        var doRealStop = false
        // With stop optimization enabled, a player that was never opened is not stopped, but
        // STOPPED is still notified below.
        if (mediaOpened || !VMTPlayerInitConfig.isStopOptimizationEnable) {
            if (VMTPlayerPlugin.isInvokeStopInWorkerThread()) {
                // Check and set happen under the lock, so the runnable is queued at most once
                // while state stays 2. For example, two stopPlayer calls in a row post once and
                // only log on the second call.
                synchronized(stopState) {
                    if (stopState.state != 2) {
                        //未post才会真实的执行Stop
                        stopState.state = 2
                        doRealStop = true
                    }
                }

                if (doRealStop) {
                    logInfo("VMTPlayerPluginHandler", "callOperatorStopAsync post async stop runnable")
                    // open removes the runnable from this same handler, so an open that comes
                    // before the stop runs cancels it.
                    val mMainHandler = StopState.asyncStopHandler()
                    mMainHandler.post(asyncStopRunnable)
                } else {
                    logInfo("VMTPlayerPluginHandler", "callOperatorStopAsync has already post async stop runnable")
                }
            } else {
                logInfo("VMTPlayerPluginHandler", "callOperatorStop")
                // On the synchronous path mediaOpened is cleared at once, so a second stopPlayer
                // skips the real stop while stop optimization is on.
                player.stop()
                mediaOpened = false
            }
        }
        // STOPPED is notified whether or not a real stop happened or was queued.
        notifyState(VMTPlayerState.STOPPED, null)
    }

    /**
     * Loopback
     */
    fun setLoopback(
        loopbackType: Int,
        start: Int,
        end: Int
    ) {
        // 1为loopback模式
        var isLoopback = loopbackType == 1
        // A range is used only when type is 1 and start differs from end. For example, type 1 with
        // 0..0 becomes plain whole-media looping, and type 0 with 1000..5000 turns looping off and
        // ignores the range.
        if (isLoopback && start != end) {
            //如果需要loop，且start与end不相等，相当于Range
            player.setLoopback(true, start.toLong(), end.toLong())
        } else player.setLoopback(isLoopback)

        //记录起来，在onResumeState中使用
        playerInfo.setLoopbackType(loopbackType)
        // Start and end are stored even when they went unused, and onPrepared sends them back here
        // unchanged.
        loopbackStart = start
        loopbackEnd = end
    }

    /**
     * 通用的open方法
     */
    fun open(videoInfo: VMTVideoInfo?, skipStart: Long, skipEnd: Long) {
        // A null input returns before any state changes, so the current media keeps playing.
        if (videoInfo == null) {
            logWarn("VMTPlayerPluginHandler", "open videoInfo is null")
            return
        }

        //快启播放器的数据不在这里更新vid
        if (!VMTVideoInfoUtils.isQuickPlayerJsonValid(videoInfo)) {
            // When the quick-player JSON is valid, the vid in playerInfo is left as it was.
            playerInfo.setVid(videoInfo.getVid())
        }

        // Tags are cleared before the stop below, so any pause blockers set for the previous media
        // do not carry over.
        playOrPauseConditionTagSet.clear()

        // Everything still queued on handler is dropped first, so work queued for the previous
        // media does not run after this open.
        logInfo("VMTPlayerPluginHandler", "open")
        //这里直接去除正在排队的还未来的及处理的Message
        handler.removeCallbacksAndMessages(null)
        //去除还未执行的异步Stop
        var hasStopped = false
        if (VMTPlayerPlugin.isInvokeStopInWorkerThread()) {
            val mMainHandler = StopState.asyncStopHandler()
            // A pending async stop is removed first. invokeStopMutex then stops the player itself
            // whenever the state is not 0, whether it was opened (1) or had a stop queued (2).
            mMainHandler.removeCallbacks(asyncStopRunnable)
            // hasStopped is true only when invokeStopMutex actually called stop.
            hasStopped = invokeStopMutex()
        } else if (mediaOpened) {
            logInfo("VMTPlayerPluginHandler", "callOperatorStop")
            player.stop()
            hasStopped = true
            mediaOpened = false
        }
        // STOPPED is sent only when a previous media was really stopped, so a first open sends
        // only LOADING_VIDEO.
        if (hasStopped) {
            notifyState(VMTPlayerState.STOPPED, null)
        }
        //记录用户信息
        val userInfo = UserInfoProvider.getUserInfo()
        // The same userInfo object is stored and also passed to every openMediaPlayer call below.
        playerInfo.setUserInfo(userInfo)
        playerInfo.setDefinition(videoInfo.definition)


        //是否是播放本地视频
        val isPlayLocal: Boolean

        //是否是外链
        var isExternal = false

        //记录开始打开播放器的时间
        val openEventTime = System.currentTimeMillis()
        logInfo("VMTPlayerPluginHandler", TextUtil.buildLongPair("openInternal, finalSkipStart=", skipStart, ", finalSkipEnd=").append(skipEnd).toString())

        isPlayLocal = VMTVideoInfoUtils.isLocalVideo(videoInfo)
        // High-speed-rail mode is handled like an external URL and goes down the URL branch.
        if (VMTVideoInfoUtils.isExternalUrl(videoInfo) || VMTVideoInfoUtils.isGaoTieMode(videoInfo)) {
            isExternal = true
        }
        val vmtVideoInfo = videoInfo
        // Entries with a null key are skipped. Each other entry is sent to playerCallbacks before
        // the player is opened.
        for (entry in vmtVideoInfo.realTimeInfoMap.entries) {
            if (entry == null || entry.key == null) {
                continue
            }
            val actionName = entry.key!!
            val actionParams = entry.value
            playerCallbacks.onRealTimeInfo(actionName, actionParams)
        }
        // This runs before the branches read definition, so a non-video player has its URL
        // resolution and matched name worked out from AUDIO.
        if (!VMTPlayerInfoUtils.isVideoPlayer(playerInfo)) {
            //如果不是视频，清晰度直接设为Audio
            videoInfo.definition = VMTDefinition.AUDIO
        }

        //区分外链，本地，普通播场景
        val vmtVideoAsset = videoInfo.vmtAsset
        // Preview is checked first, so a preview asset wins even when the video is also local or
        // external.
        if (vmtVideoAsset.isPreview) {
            //通过pfd的方式打开
            var filePfd: String? = null
            try {
                filePfd = videoInfo.getFilePath()
                logInfo("VMTPlayerPluginHandler", "openMediaPlayerByPfd")
                // The file path is parsed as a numeric descriptor. Parse failures and IOException
                // are caught and printed, and control still falls through to mark the media
                // opened.
                val pfd = ParcelFileDescriptor.fromFd(Integer.parseInt(if (TextUtils.isEmpty(filePfd)) "0" else filePfd))
                val playerVideoInfo = TVKPlayerVideoInfo(TVKAssetFactory.createPfdAsset(pfd))
                playerVideoInfo.skipStartPositionMs = skipStart
                playerVideoInfo.skipEndPositionMs = skipEnd
                // This branch and the URL branch open the player directly, so they do not set
                // extraObject, definition or playerInfo's player video info the way
                // openMediaPlayer and the other branches do.
                player.openMediaPlayer(context, userInfo, playerVideoInfo)
                pfd.close()
            } catch (e: IOException) {
                e.printStackTrace()
            } catch (e: NumberFormatException) {
                e.printStackTrace()
            }
        } else if (isPlayLocal || isExternal) {
            //本地视频或外链，通过url打开
            val mVID = if (isPlayLocal) videoInfo.getFilePath() else videoInfo.getVid()

            // A local video uses its file path as the URL, while an external one uses its vid.
            logInfo("VMTPlayerPluginHandler", "openMediaPlayerByUrl")
            var playerVideoInfo: TVKPlayerVideoInfo? = null
            if (mVID != null) {
                //创建视频信息
                playerVideoInfo = TVKPlayerVideoInfo(TVKAssetFactory.createUrlAsset(mVID))
                playerVideoInfo.playType = videoInfo.getPlayType()
                // This cast holds because the asset was just created by createUrlAsset.
                val urlAsset = playerVideoInfo.asset as TVKUrlAsset
                urlAsset.cdnHttpHeaderMap = videoInfo.httpHeaders

                val urlAssetClarityNames = videoInfo.definition?.namesIndex

                val definitionId: Int? = if (urlAssetClarityNames != null) urlAssetClarityNames.firstOrNull() else null
                // The first namesIndex entry picks the URL resolution: above 4 gives high-res with
                // mUrlRes 5, exactly 4 gives 4, below 4 gives 3. An empty or missing list leaves
                // mUrlRes unset. For example, [6, 2] gives high-res and 5.
                if (definitionId != null && definitionId > 4) {
                    urlAsset.isHighRes = true
                    playerVideoInfo.mUrlRes = 5
                } else {
                    val definitionId2: Int? = if (videoInfo.definition?.namesIndex != null) videoInfo.definition?.namesIndex!!.firstOrNull() else null
                    if (definitionId2 != null && definitionId2 == 4) {
                        urlAsset.isHighRes = false
                        playerVideoInfo.mUrlRes = 4
                    } else {

                        val definitionId3: Int? = if (videoInfo.definition?.namesIndex != null) videoInfo.definition?.namesIndex!!.firstOrNull() else null
                        if (definitionId3 != null && definitionId3 < 4) {
                            urlAsset.isHighRes = false
                            playerVideoInfo.mUrlRes = 3
                        } else {
                            // With no first index, only the high-res flag is cleared and mUrlRes
                            // keeps whatever value the info object was created with.
                            urlAsset.isHighRes = false
                        }
                    }
                }

                //视频Vivid标记
                val definitionId4: Int? = if (videoInfo.definition?.namesIndex != null) videoInfo.definition?.namesIndex!!.firstOrNull() else null
                // An index of 8 also passes the check above 4, so it gives high-res, mUrlRes 5 and
                // the vivid flag together.
                if (definitionId4 != null && definitionId4 == 8) {
                    playerVideoInfo.mUrlVideoVivid = true
                }

                //外部设置的字段   fps    bitdepth    codecType    audiovivid
                playerVideoInfo.mUrlFps = videoInfo.urlFps
                playerVideoInfo.mUrlBitDpeth = videoInfo.urlBitdepth
                playerVideoInfo.mUrlcodecType = videoInfo.urlCodecType
                playerVideoInfo.mUrlAudioVivid = videoInfo.urlAudioVivid

                //TVKPlayer支持的configMap需要单独设置下
                val vmtConfigMap = videoInfo.configMap
                // Every entry of configMap is copied, with no filtering.
                for (entry in vmtConfigMap.entries) {
                    playerVideoInfo.addConfigMap(entry.key, entry.value)
                }

                // 播放策略
                playerVideoInfo.addAdParamsMap("PLAY_STRATEGY", videoInfo.playMode)
                playerVideoInfo.addAdRequestParamMap(videoInfo.adRequestParamMap)

                playerVideoInfo.addAdReportInfoMap(videoInfo.adReportInfoMap)

                // 设置上报key
                playerVideoInfo.reportInfoProperties = videoInfo.reportMap
            }

            // This is reached only when the chosen path or vid is null. The player is not opened,
            // yet open still marks the media as opened.
            if (playerVideoInfo == null) {
                logWarn("VMTPlayerPluginHandler", "openMediaPlayerByUrl, playInfo is null")
            } else {
                playerVideoInfo.skipStartPositionMs = skipStart
                playerVideoInfo.skipEndPositionMs = skipEnd
                player.openMediaPlayer(context, userInfo, playerVideoInfo)
            }
        } else {
            //传统普通视频播放
            if (vmtVideoAsset.xmlAsset != null) {
                // This reads the same xmlAsset again from videoInfo, and the null check below
                // guards a second read.
                logInfo("VMTPlayerPluginHandler", "openMediaPlayer use xmlAsset")
                val xmlAsset = videoInfo.vmtAsset.xmlAsset
                var mTVKPlayerVideoInfo: TVKPlayerVideoInfo? = null
                if (xmlAsset != null) {
                    mTVKPlayerVideoInfo = TVKPlayerVideoInfo(xmlAsset)
                    // XML-asset opens copy configMap only when the init-config switch allows it,
                    // unlike the URL branch, which always copies it.
                    mTVKPlayerVideoInfo.playType = 9
                    mTVKPlayerVideoInfo.reportInfoProperties = videoInfo.reportMap
                    if (VMTPlayerInitConfig.isXmlAssetOpenAddConfigEnable) {
                        val vmtConfigMap = videoInfo.configMap
                        for (entry in vmtConfigMap.entries) {
                            mTVKPlayerVideoInfo.addConfigMap(entry.key, entry.value)
                        }
                    }
                }
                // When xmlAsset reads null, null is stored and openMediaPlayer returns after
                // logging a warning.
                playerInfo.setPlayerVideoInfo(mTVKPlayerVideoInfo)
                openMediaPlayer(
                    mTVKPlayerVideoInfo,
                    skipStart,
                    skipEnd,
                    videoInfo.definition,
                    userInfo
                )
            } else {
                // 点播场景
                logInfo("VMTPlayerPluginHandler", "openMediaPlayer use vod")
                // Whether VR mode is on is read at open time and handed to the converter.
                val mTVKPlayerVideoInfo =
                    VideoInfoConverter.convert(playerInfo.isVRMode.get(), videoInfo)
                playerInfo.setPlayerVideoInfo(mTVKPlayerVideoInfo)
                openMediaPlayer(
                    mTVKPlayerVideoInfo,
                    skipStart,
                    skipEnd,
                    videoInfo.definition,
                    userInfo
                )
            }
        }
        // These are set after every branch, including ones that failed to open, so a later stop
        // still treats the player as opened.
        mediaOpened = true
        synchronized(stopState) { stopState.state = 1 }

        playerInfo.onOpen()
        playerInfo.setPlayType(videoInfo.getPlayType())
        playerInfo.setCurrentVideoInfo(videoInfo)
        // LOADING_VIDEO carries the time recorded before the player was opened, not the time of
        // this notification.
        notifyState(VMTPlayerState.LOADING_VIDEO, openEventTime)
    }

    /**
     * 打开播放器
     */
    fun openMediaPlayer(
        videoInfo: TVKPlayerVideoInfo?, skipStart: Long, skipEnd: Long, definition: VMTDefinition?, userInfo: TVKUserInfo?
    ) {
        // With null info nothing is opened, and the caller still goes on to mark the media opened.
        if (videoInfo == null) {
            logWarn("VMTPlayerPluginHandler", "openMediaPlayer, playInfo is null")
            return
        }

        //把自己的videoContainer传入
        videoInfo.extraObject = videoContainer
        // A null definition is sent as an empty name, not as null.
        videoInfo.definition = if (definition == null) "" else definition.matchedName
        videoInfo.skipStartPositionMs = skipStart
        videoInfo.skipEndPositionMs = skipEnd
        player.openMediaPlayer(context, userInfo, videoInfo)
    }

    /**
     * The same method attaches the listeners with this and detaches them with null, so onInit and
     * onRelease must be called in pairs.
     */
    fun setListeners(pluginHandler: PlayerPluginHandler?) {
        player.setOnCompletionListener(pluginHandler)
        player.setOnVideoPreparingListener(pluginHandler)
        player.setOnVideoPreparedListener(pluginHandler)
        player.setOnPermissionTimeoutListener(pluginHandler)
        player.setOnGetUserInfoListener(pluginHandler)
        player.setOnNetVideoInfoListener(pluginHandler)
        player.setOnInfoListener(pluginHandler)
    }

    /**
     * 暂停
     */
    fun pause(isClick: Boolean) {
        // The click path runs only when all three conditions hold; otherwise a plain pause is
        // issued.
        if (isClick && videoContainer != null && VMTPlayerInfoUtils.isVideoPlayer(playerInfo)) {
            logInfo("VMTPlayerPluginHandler", "onClickPause")
            player.onClickPause(videoContainer!!)
        } else {
            logInfo("VMTPlayerPluginHandler", "pause")
            player.pause()
        }
        // PAUSED and OnPauseEvent are emitted on every call, even when the player was not playing.
        notifyState(VMTPlayerState.PAUSED, System.currentTimeMillis())
        postEvent(OnPauseEvent())
    }

    /**
     * 播放
     *
     * @param forcePlay
     */
    fun play2(videoPrepared: Boolean, forcePlay: Boolean) {
        val shouldPlayWhenPrepared = videoPrepared
        val isForcePlay = forcePlay
        // A forced play clears every blocking tag. Combined with videoPrepared, this lets
        // playWhenPrepared start despite earlier blocks.
        if (isForcePlay) {
            logInfo("VMTPlayerPluginHandler", "play, is forcePlay!")
            //清空所有的播放阻碍标记
            playOrPauseConditionTagSet.clear()
        }
        // The prepared path skips every check below and relies on playWhenPrepared's own gates.
        if (shouldPlayWhenPrepared) {
            playWhenPrepared()
            return
        } else if (VMTPlayerInfoUtils.isVideoInfoInvalid(playerInfo, "play()")) {
            return
        }
        // When this path is not prepared, it ignores the tag set and autoPlayWhenOpen and checks
        // only for invalid info and preload.
        if (playerInfo.isPreload) {
            logInfo("VMTPlayerPluginHandler", "Player is Preloading")
            return
        }
        logInfo("VMTPlayerPluginHandler", "play()")
        val isPlaying = player.isPlaying()
        val isAdPlaying = playerInfo.isMediaAdPlaying

        // 当前已经在播放了，仍然收到play命令
        if (isPlaying || isAdPlaying) {
            // No start is issued here. PLAYING is sent again with Long.MIN_VALUE as its event
            // time.
            logInfo("VMTPlayerPluginHandler", "play() isPlaying:$isPlaying isMediaAdPlaying:$isAdPlaying")
            notifyPlaying(Long.MIN_VALUE)
            return
        }

        // 要播放前，先检查播放状态
        val currentState = playerInfo.state
        // start is called only from VIDEO_PREPARED or PAUSED. Any other state at most turns on
        // buffering below.
        if (currentState == VMTPlayerState.VIDEO_PREPARED || currentState == VMTPlayerState.PAUSED) {
            // 当前已经准备完成，播放资源
            val eventTime = System.currentTimeMillis()
            player.start()
            notifyPlaying(eventTime)
            return
        }

        // 检测图标loading
        logInfo("VMTPlayerPluginHandler", "showBufferingIfNeeded()")
        // Buffering is shown only when a video is already loaded; otherwise the call does nothing
        // more.
        if (VMTPlayerInfoUtils.isVideoLoaded(playerInfo)) {
            playerInfo.setBuffering(true)
        }
    }

    /**
     * Sends PLAYING first and then posts the playing task with the same event time. Callers pass
     * Long.MIN_VALUE when no start call was made.
     */
    fun notifyPlaying(eventTime: Long) {
        notifyState(VMTPlayerState.PLAYING, eventTime)

        // The task is posted, so it runs after this call returns, unlike the notifyState call
        // above.
        post(PlayerEventTask(this, eventTime, 1))
    }

    /**
     * Returns true only if this call reset a non-zero state and stopped the player. For example,
     * with state 2 it sets 0, stops and returns true, and an immediate second call returns false.
     */
    fun invokeStopMutex(): Boolean {
        var hasStopped = true
        synchronized(stopState) {
            synchronized(stopState) {
                // The inner lock is on the same object as the outer one; stop is called while the
                // outer lock is still held.
                if (stopState.state != 0) {
                    stopState.state = 0
                } else {
                    //防止多次Stop
                    hasStopped = false
                }
            }
            //状态未重置过时才真正调用stop
            if (hasStopped) {
                logInfo("VMTPlayerPluginHandler", "invokeStopMutex call stop()")
                // stop runs under the lock, so a concurrent caller waits and then sees state 0 and
                // skips its own stop.
                player.stop()
            }
        }
        logInfo("VMTPlayerPluginHandler", "invokeStopMutex finish")
        return hasStopped
    }

    /**
     * Start is allowed only when all of these pass: not preloading, autoplay on, autoPlayWhenOpen
     * set, and no blocking tags.
     */
    fun playWhenPrepared() {
        if (playerInfo.isPreload) {
            logInfo("VMTPlayerPluginHandler", "playWhenVideoPrepared isPreload: true")
            return
        }
        // 如果不是自动播放
        if (!VMTPlayerInfoUtils.isAutoPlay(playerInfo)) {
            logInfo("VMTPlayerPluginHandler", "playWhenVideoPrepared isAutoPlay: false")
            return
        }
        if (autoPlayWhenOpen.get() != true) {
            logInfo("VMTPlayerPluginHandler", "playWhenVideoPrepared AutoPlayWhenOpen: false")
            return
        }
        val set = playOrPauseConditionTagSet
        // Any tag in the set blocks the start, and the set's contents are logged.
        if (set.size != 0) {
            logInfo("VMTPlayerPluginHandler", "playWhenVideoPrepared playOrPauseConditionTagSet not empty, set=$set")
            return
        }
        val eventTime: Long
        val isAdPlaying = playerInfo.isMediaAdPlaying
        // While an ad is playing, the player is not started, but PLAYING is still notified with
        // Long.MIN_VALUE.
        if (!isAdPlaying) {
            logInfo("VMTPlayerPluginHandler", "playWhenVideoPrepared start()")
            eventTime = System.currentTimeMillis()
            player.start()
        } else {
            logInfo("VMTPlayerPluginHandler", "playWhenVideoPrepared isMediaAdPlaying: true")
            eventTime = Long.MIN_VALUE
        }
        // Runs for both the started and the ad cases, so PLAYING is sent whenever every gate
        // passed.
        notifyPlaying(eventTime)
    }


}

/*
 * Keeps one player's runtime state in a single object that callers can read or observe. Flags that
 * callers need to watch are held in VMTObservableData fields and exposed as AbsObservableData;
 * other values are plain fields set by setters. A few values, such as pausing, playing, buffer and
 * tracks, are always read live from mRealDataSourceOperator, which can be swapped to another
 * provider and falls back to the constructor's provider. The lifecycle state is kept as an enum
 * ordinal in an AtomicInteger and guarded by canSwitchToState, and each accepted change is posted
 * to the main thread for observers. onStop snapshots position and duration so they survive after
 * playback stops, and onOpen clears that snapshot before the next playback.
 */
package com.tencent.qqlive.modules.vb.playerplugin.impl

import android.util.Size
import app.holder.ValueWrapper
import com.tencent.qapmsdk.impl.instrumentation.QAPMInstrumented
import com.tencent.qqlive.modules.vb.vmtplayer.impl.infocenter.AbsObservableData
import com.tencent.qqlive.modules.vb.vmtplayer.impl.thread.VMTThreadSchedulers
import com.tencent.qqlive.modules.vb.vmtplayer.impl.utils.VMTObservableData
import com.tencent.qqlive.modules.vb.vmtplayer.impl.utils.VMTPlayerLogger
import com.tencent.qqlive.tvkplayer.api.TVKAudioEffectInfo
import com.tencent.qqlive.tvkplayer.api.TVKPlayerVideoInfo
import com.tencent.qqlive.tvkplayer.api.TVKTrackInfo
import com.tencent.qqlive.tvkplayer.api.TVKUserInfo
import com.tencent.qqlive.tvkplayer.api.render.ITVKVideoViewBase
import com.tencent.qqlive.tvkplayer.api.richmedia.sync.ITVKRichMediaSynchronizer
import com.tencent.qqlive.tvkplayer.api.vinfo.TVKNetVideoInfo
import util.CollectionUtils
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger

/**
 * player info.
 *
 */
@QAPMInstrumented
open class VMTPlayerInfoImpl(private val mOriginDataSourceOperator: VMTPlayerInfoProvider, plugin: VMTPlayerPlugin<*>?) : VMTPlayerInfo() {


    companion object {
        private const val TAG = "VMTPlayerInfoImpl"

        private const val DEFAULT_MUTE_VALUE = false

        /**
         * Gives the int stored in mPlayerState; getState reverses it through values()[ordinal], so
         * both sides rely on the enum's declaration order.
         */
        private fun ordinalOf(state: VMTPlayerState): Int {
            return state.ordinal
        }
    }

    /**
     * Snapshot taken in onStop and cleared in onOpen; while it is non-null, getCurrentPosition
     * returns it instead of asking the provider.
     */
    private var mLastCurrentPosition: Long? = null
    /**
     * Snapshot taken in onStop and cleared in onOpen; getDuration uses it only while it is
     * positive.
     */
    private var mLastDuration: Long? = null

    /**
     * Source for the live reads, such as pausing, playing, position, duration, tracks and view. It
     * starts as the constructor's provider and is replaced through setRealDataSourceOperator.
     */
    private var mRealDataSourceOperator: VMTPlayerInfoProvider = mOriginDataSourceOperator
    /**
     * Carries the state together with its extra in a ValueWrapper. It is written only from tasks
     * posted to the main thread, so it can lag behind mPlayerState.
     */
    private val mPlayerStateObserver = VMTObservableData<ValueWrapper>()
    private val mIsPreload = AtomicBoolean()
    private val mIsVRMode = VMTObservableData(false)
    private val mIsRealPlaying = VMTObservableData(false)
    /**
     * Written at once in setState, so getState on any thread sees a new state before the
     * observable does.
     */
    private val mPlayerState = AtomicInteger(ordinalOf(VMTPlayerState.INIT))
    private var mIsMediaPlayerSeeking = false
    private val mDefinition = VMTObservableData<VMTDefinition>()
    private val mObservableVid = VMTObservableData<String>()
    private val mOriginalEffect = VMTObservableData(false)
    private val mIsMediaAdPlaying = AtomicBoolean(false)
    private val mIsMute = VMTObservableData(false)
    private val mIsAudioPlaying = VMTObservableData(false)
    private val mIsBuffering = VMTObservableData(false)
    private val mLoopbackType = VMTObservableData(0)
    /**
     * Returned as-is by getDefinitionList, so callers see later replacements made by
     * setDefinitionList.
     */
    private val mDefinitionList = ArrayList<VMTDefinition>()
    /**
     * Returned as-is by getAudioTrackList, so callers can modify it directly.
     */
    private val mAudioTrackList = ArrayList<AudioTrackType>()
    private val mFlowId = VMTObservableData<String>()
    private val mVideoSize = VMTObservableData<Size?>()
    private val mStretchMode = VMTObservableData(0)
    private val mIsTextureView = VMTObservableData(true)
    private val mHLSAdShowState = VMTObservableData<Int>()


    private var tvkUserInfo: TVKUserInfo? = null
    private var netVideoInfo: TVKNetVideoInfo? = null
    private var downloadSpeed: String? = null
    private var mediaVideoType: Int = 0
    private var streamRatio: Float = 0f
    private var tvkPlayerVideoInfo: TVKPlayerVideoInfo? = null
    private var audioTrackInfo: TVKNetVideoInfo.AudioTrackInfo? = null
    private var audioGainRatio: Float = 1.0f
    private var currentVideoInfo: VMTVideoInfo? = null
    private var currentAudioTrackInfo: AudioTrackType? = null
    private var finalSkipStartMs: Long = 0
    private var finalSkipEndMs: Long = 0
    private var playSpeedRatio: Float = 1.0f
    private var seekOffset: Long = 0
    private var lastSeekTime: Long = 0
    private var lastSeekToTime: Long = 0
    private var isSeeking = false
    private var isVRDualVision = false
    private var displayTime: Long = 0
    private var isBlurPlaying = false
    private var isDRM = false
    private var playType = 0


    /**
     * mPlayerState already holds INIT from its initializer, but the observable stays unset until
     * this posted task runs on the main thread.
     */
    init {
        VMTThreadSchedulers.runInMainThreadASync(Runnable {
            mPlayerStateObserver.set(ValueWrapper(VMTPlayerState.INIT, null))
        })
    }

    fun setLoopbackType(type: Int) {
        mLoopbackType.set(type)
    }

    override fun getLoopbackType(): AbsObservableData<Int>? {
        return mLoopbackType
    }

    override fun getFlowId(): AbsObservableData<String> {
        return mFlowId
    }

    override fun getVideoSize(): AbsObservableData<Size?> {
        return mVideoSize
    }

    fun setVideoSize(size: Size?) {
        mVideoSize.set(size)
    }

    override fun getStretchMode(): AbsObservableData<Int>? {
        return mStretchMode
    }

    fun setStretchMode(mode: Int) {
        mStretchMode.set(mode)
    }

    open fun setAudioGainRatio(audioGainRatio: Float) {
        this.audioGainRatio = audioGainRatio
    }

    override fun getAudioGainRatio(): Float {
        return audioGainRatio
    }

    override fun getState(): VMTPlayerState {
        // values() allocates a fresh array on each call; the stored ordinal always comes from
        // ordinalOf, so the index is in range.
        return VMTPlayerState.values()[mPlayerState.get()]
    }

    /**
     * When canSwitchToState refuses the target, the method logs, returns false and leaves both the
     * atomic state and the observable unchanged. Otherwise it updates the atomic state on the
     * caller's thread and posts the state and extra to the main thread.
     */
    fun setState(state: VMTPlayerState, extra: Any?): Boolean {
        val currentState = getState()
        if (!currentState.canSwitchToState(state)) {
            VMTPlayerLogger.e(TAG, "VMTPlayerState: setState Failed! currentState:$currentState targetState:$state")
            return false
        }
        mPlayerState.set(ordinalOf(state))
        VMTThreadSchedulers.runInMainThreadASync(Runnable {
            mPlayerStateObserver.set(ValueWrapper(state, extra))
        })
        return true
    }

    /**
     * Same transition rules, with a null extra in the posted ValueWrapper.
     */
    fun setState(state: VMTPlayerState): Boolean {
        return setState(state, null)
    }

    override fun isAudioPlaying(): AbsObservableData<Boolean> {
        return mIsAudioPlaying
    }

    fun setAudioPlaying(isAudioPlaying: Boolean) {
        mIsAudioPlaying.set(isAudioPlaying)
    }


    /**
     * Read live from the current provider, so it changes when setRealDataSourceOperator swaps
     * providers.
     */
    override fun isPausing(): Boolean {
        return mRealDataSourceOperator.isPausing
    }

    /**
     * Unlike most setters here, this posts the write to the main thread, so an isRealPlaying read
     * right after the call may still show the old value.
     */
    fun setIsRealPlaying(isPlaying: Boolean) {
        VMTThreadSchedulers.runInMainThreadASync(Runnable { mIsRealPlaying.set(isPlaying) })
    }

    override fun isRealPlaying(): AbsObservableData<Boolean> {
        return mIsRealPlaying
    }

    override fun getTvkUserInfo(): TVKUserInfo? {
        return tvkUserInfo
    }

    override fun getTvkPlayerVideoInfo(): TVKPlayerVideoInfo? {
        return tvkPlayerVideoInfo
    }

    override fun getPlayType(): Int {
        return playType
    }

    override fun getNetVideoInfo(): TVKNetVideoInfo? {
        return netVideoInfo
    }

    override fun getDownloadSpeed(): String? {
        return downloadSpeed
    }

    override fun getMediaVideoType(): Int {
        return mediaVideoType
    }

    override fun getStreamRatio(): Float {
        return streamRatio
    }

    override fun getAudioTrackInfo(): TVKNetVideoInfo.AudioTrackInfo? {
        return audioTrackInfo
    }

    override fun getCurrentVideoInfo(): VMTVideoInfo? {
        return currentVideoInfo
    }

    override fun getCurrentAudioTrackInfo(): AudioTrackType? {
        return currentAudioTrackInfo
    }

    /**
     * Scans the whole array and keeps overwriting the result, so the last selected non-null entry
     * wins. For example, with [A selected, B selected] it returns B. It returns null when the
     * provider gives a null array or nothing is selected.
     */
    override fun getCurrentAudioEffectInfo(): TVKAudioEffectInfo? {
        var currentEffect: TVKAudioEffectInfo? = null
        val audioEffectList = getAudioEffectList()
        audioEffectList?.let {
            for (audioEffectInfo: TVKAudioEffectInfo? in audioEffectList) {
                if (audioEffectInfo != null && audioEffectInfo.isSelected) {
                    currentEffect = audioEffectInfo
                }
            }
        }

        return currentEffect
    }

    override fun getFinalSkipStartMs(): Long {
        return finalSkipStartMs
    }

    override fun getFinalSkipEndMs(): Long {
        return finalSkipEndMs
    }

    override fun getPlaySpeedRatio(): Float {
        return playSpeedRatio
    }

    override fun getLastSeekTime(): Long {
        return lastSeekTime
    }

    override fun getLastSeekToTime(): Long {
        return lastSeekToTime
    }

    override fun isSeeking(): Boolean {
        return isSeeking
    }

    override fun isVRDualVision(): Boolean {
        return isVRDualVision
    }

    override fun getDisplayTime(): Long {
        return displayTime
    }

    override fun isBlurPlaying(): Boolean {
        return isBlurPlaying
    }

    override fun isDRM(): Boolean {
        return isDRM
    }

    override fun getAudioTrackList(): MutableList<AudioTrackType>? {
        return mAudioTrackList
    }

    /**
     * 设置当前音轨状态
     *
     * @param trackInfo 音轨信息
     */
    fun setCurrentAudioTrack(trackInfo: TVKNetVideoInfo.AudioTrackInfo?) {
        // Only forwards to the open setAudioTrackInfo, so subclass overrides apply here too. It
        // does not touch currentAudioTrackInfo, which is set by setCurrentAudioTrackInfo.
        setAudioTrackInfo(trackInfo)
    }

    override fun getDCLReportInfo(): String? {
        // Always asks the constructor's provider, even after setRealDataSourceOperator has swapped
        // in another one.
        return if (mOriginDataSourceOperator == null) null else mOriginDataSourceOperator.getDCLReportInfo()
    }

    /**
     * 获取轨道信息列表
     *
     * @return 轨道信息列表
     */
    override fun getTrackInfo(): Array<TVKTrackInfo> {
        return mRealDataSourceOperator.getTrackInfo()
    }

    override fun getAudioEffectList(): Array<TVKAudioEffectInfo>? {
        return mRealDataSourceOperator.getAudioEffectInfoList()
    }


    fun getSeekOffset(): Long {
        return seekOffset
    }

    override fun getPlayedTime(): Long {
        return mRealDataSourceOperator.getPlayedTime()
    }

    override fun isPreload(): Boolean {
        return mIsPreload.get()
    }

    override fun getRichMediaSynchronizer(): ITVKRichMediaSynchronizer? {
        // Only IllegalStateException is caught, logged and turned into null; any other exception
        // from the provider reaches the caller.
        return try {
            mRealDataSourceOperator.getRichMediaSynchronizer()
        } catch (e: IllegalStateException) {
            VMTPlayerLogger.e(TAG, "getRichMediaSynchronizer caught Exception", e)
            null
        }
    }

    override fun getDuration(): Long {
        // The snapshot is used only when it is above zero. If onStop captured 0, or there is no
        // snapshot, the duration is read live from the provider.
        return if (mLastDuration != null && mLastDuration!! > 0) mLastDuration!! else mRealDataSourceOperator.getDuration()
    }

    override fun getCurrentPosition(): Long {
        // Unlike getDuration, any non-null snapshot is returned, including 0, so after onStop this
        // method no longer asks the provider until onOpen.
        return if (mLastCurrentPosition == null) mRealDataSourceOperator.getCurrentPosition() else mLastCurrentPosition!!
    }

    override fun getBufferPercent(): Int {
        return mRealDataSourceOperator.getBufferPercent()
    }

    override fun isPlaying(): Boolean {
        return mRealDataSourceOperator.isPlaying
    }

    override fun isMediaAdPlaying(): Boolean {
        return mIsMediaAdPlaying.get()
    }

    override fun isADPlaying(): Boolean {
        return false
    }

    override fun isOriginalColorMode(): AbsObservableData<Boolean> {
        return mOriginalEffect
    }

    override fun getDefinition(): AbsObservableData<VMTDefinition> {
        return mDefinition
    }

    override fun getDefinitionList(): List<VMTDefinition> {
        return mDefinitionList
    }

    /**
     * 获取视频请求vid
     */
    override fun getVid(): String? {
        // Taken from currentVideoInfo, not from mObservableVid; the two are set independently by
        // setCurrentVideoInfo and setVid.
        return if (getCurrentVideoInfo() == null) null else getCurrentVideoInfo()!!.getVid()
    }

    override fun getTVKVideoView(): ITVKVideoViewBase {
        return mRealDataSourceOperator.getTVKVideoView()
    }


    override fun getObservableState(): VMTObservableData<ValueWrapper> {
        return mPlayerStateObserver
    }

    override fun getObservableVid(): AbsObservableData<String> {
        return mObservableVid
    }

    override fun isMute(): AbsObservableData<Boolean> {
        return mIsMute
    }

    override fun isBuffering(): AbsObservableData<Boolean> {
        return mIsBuffering
    }

    override fun isTextureView(): AbsObservableData<Boolean> {
        return mIsTextureView
    }

    fun setUseTextureView(isTextureView: Boolean) {
        mIsTextureView.set(isTextureView)
    }

    override fun isVRMode(): AbsObservableData<Boolean> {
        return mIsVRMode
    }

    fun setVRMode(isVRMode: Boolean) {
        mIsVRMode.set(isVRMode)
    }

    override fun getHlsAdShowState(): AbsObservableData<Int> {
        return mHLSAdShowState
    }

    /**
     * 重置播放状态信息
     *
     */
    fun onOpen() {
        // Clearing both snapshots makes getCurrentPosition and getDuration read live from the
        // provider again.
        mLastCurrentPosition = null
        mLastDuration = null
    }

    open fun onStop() {
        // Captured from whichever provider is current at this moment, so this call has to come
        // before any provider swap that should not be reflected.
        mLastCurrentPosition = mRealDataSourceOperator.getCurrentPosition()
        mLastDuration = mRealDataSourceOperator.getDuration()
    }

    open fun setPreload(isPreload: Boolean) {
        mIsPreload.set(isPreload)
    }

    fun setOriginalEffect(originalEffect: Boolean) {
        mOriginalEffect.set(originalEffect)
    }

    open fun setMediaAdPlaying(isAdPlaying: Boolean) {
        mIsMediaAdPlaying.set(isAdPlaying)
    }

    /**
     * 缓存当前清晰度信息
     *
     * @param definition 清晰度信息
     */
    fun setDefinition(definition: VMTDefinition?) {
        mDefinition.set(definition)
    }

    /**
     * The list is always cleared first, so null or empty leaves no definitions.
     */
    open fun setDefinitionList(newDefinitionList: List<VMTDefinition>?) {
        mDefinitionList.clear()
        // The extra null check lets the compiler treat the list as non-null for addAll, because
        // the isEmpty helper gives it no such guarantee.
        if (!CollectionUtils.isEmpty(newDefinitionList) && newDefinitionList != null) {
            mDefinitionList.addAll(newDefinitionList)
        }
    }

    fun setBuffering(isBuffering: Boolean) {
        mIsBuffering.set(isBuffering)
    }

    /**
     * Separate from isSeeking, which setSeeking sets; these two flags are not kept in sync.
     */
    fun setIsMediaPlayerSeeking(isSeeking: Boolean) {
        mIsMediaPlayerSeeking = isSeeking
    }

    fun getIsMediaPlayerSeeking(): Boolean {
        return mIsMediaPlayerSeeking
    }

    fun setVid(vid: String?) {
        mObservableVid.set(vid)
    }

    fun setMute(isMute: Boolean) {
        mIsMute.set(isMute)
    }

    fun setFlowId(flowId: String?) {
        mFlowId.set(flowId)
    }

    fun setHLSAdShowState(state: Int) {
        mHLSAdShowState.set(state)
    }

    /**
     * 设置 关联播放器
     *
     */
    fun setRealDataSourceOperator(dataSourceOperator: VMTPlayerInfoProvider?) {
        // Passing null restores the constructor's provider, so the live reads always have a
        // target.
        mRealDataSourceOperator = dataSourceOperator ?: mOriginDataSourceOperator
    }

    open fun setNetVideoInfo(netVideoInfo: TVKNetVideoInfo?) {
        this.netVideoInfo = netVideoInfo
    }

    open fun setDownloadSpeed(downloadSpeed: String?) {
        this.downloadSpeed = downloadSpeed
    }

    open fun setMediaVideoType(mediaVideoType: Int) {
        this.mediaVideoType = mediaVideoType
    }

    open fun setStreamRatio(streamRatio: Float) {
        this.streamRatio = streamRatio
    }

    fun setPlayerVideoInfo(playerVideoInfo: TVKPlayerVideoInfo?) {
        // Routes through the open setter so a subclass override also applies to this entry point.
        setTvkPlayerVideoInfo(playerVideoInfo)
    }

    open fun setTvkPlayerVideoInfo(tvkPlayerVideoInfo: TVKPlayerVideoInfo?) {
        this.tvkPlayerVideoInfo = tvkPlayerVideoInfo
    }

    open fun setTvkUserInfo(userInfo: TVKUserInfo?) {
        this.tvkUserInfo = userInfo
    }

    open fun setDRM(isDRM: Boolean) {
        this.isDRM = isDRM
    }

    open fun setAudioTrackInfo(audioTrackInfo: TVKNetVideoInfo.AudioTrackInfo?) {
        this.audioTrackInfo = audioTrackInfo
    }

    fun setUserInfo(userInfo: TVKUserInfo?) {
        // Routes through the open setTvkUserInfo so a subclass override also applies here.
        setTvkUserInfo(userInfo)
    }

    /**
     * 缓存当前播放的视频信息
     *
     * @param cVideoInfo 视频信息
     */
    open fun setCurrentVideoInfo(cVideoInfo: VMTVideoInfo?) {
        currentVideoInfo = cVideoInfo
    }

    /**
     * 设置当前音轨状态
     */
    open fun setCurrentAudioTrackInfo(trackInfo: AudioTrackType?) {
        currentAudioTrackInfo = trackInfo
    }

    open fun setFinalSkipStartMs(finalSkipStartMs: Long) {
        this.finalSkipStartMs = finalSkipStartMs
    }

    open fun setFinalSkipEndMs(finalSkipEndMs: Long) {
        this.finalSkipEndMs = finalSkipEndMs
    }

    open fun setPlaySpeedRatio(playSpeedRatio: Float) {
        this.playSpeedRatio = playSpeedRatio
    }

    fun setSeekOffset(offset: Long) {
        seekOffset = offset
    }

    open fun setLastSeekTime(seekTime: Long) {
        lastSeekTime = seekTime
    }

    open fun setLastSeekToTime(seekToTime: Long) {
        lastSeekToTime = seekToTime
    }

    open fun setSeeking(seeking: Boolean) {
        isSeeking = seeking
    }

    open fun setVRDualVision(isVRDualVision: Boolean) {
        this.isVRDualVision = isVRDualVision
    }

    open fun setDisplayTime(displayTime: Long) {
        this.displayTime = displayTime
    }

    open fun setBlurPlaying(isBlurPlaying: Boolean) {
        this.isBlurPlaying = isBlurPlaying
    }

    open fun setPlayType(playType: Int) {
        this.playType = playType
    }

    /**
     * A non-empty list replaces the current tracks; an empty or null list clears them.
     */
    open fun setAudioTrackList(audioTrackList: List<AudioTrackType>?) {
        if (CollectionUtils.isEmpty(audioTrackList)) {
            mAudioTrackList.clear()
            return
        }
        // Reached only with a non-empty list; the null check is there so the compiler treats the
        // list as non-null for addAll.
        if (audioTrackList != null) {
            mAudioTrackList.clear()
            mAudioTrackList.addAll(audioTrackList)
        }
    }
}

/*
 * Wraps a native media player behind the ITPPlayer interface. Construction checks that the native
 * libraries are loaded, asks native code to create the player, builds the callback Handler, and
 * registers a single SwitchThreadListeners object as the native side's listener for every event
 * type. Control calls pass straight to native_* methods; most wrappers catch UnsatisfiedLinkError,
 * log it and return a fallback such as 0, null or an empty string instead of throwing. Native
 * events come back through SwitchThreadListeners: most go through postCallback so that
 * TPPlayerListeners invokes user listeners on the callback looper, while frame, subtitle and
 * remain-time events run on the thread that delivered them. After release the handler is dropped
 * and postCallback discards any later events.
 */
package com.tencent.thumbplayer.tpplayerv2.player;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Surface;
import android.view.SurfaceHolder;

import androidx.core.view.TPAssertUtil;

import com.tencent.thumbplayer.api.asset.ITPMediaAsset;
import com.tencent.thumbplayer.api.common.TPAudioFrameBuffer;
import com.tencent.thumbplayer.api.common.TPDebugTrackingInfo;
import com.tencent.thumbplayer.api.common.TPError;
import com.tencent.thumbplayer.api.common.TPOnInfoParam;
import com.tencent.thumbplayer.api.common.TPProgramInfo;
import com.tencent.thumbplayer.api.common.TPSubtitleData;
import com.tencent.thumbplayer.api.common.TPTimeoutException;
import com.tencent.thumbplayer.api.common.TPTrackInfo;
import com.tencent.thumbplayer.api.common.TPVideoFrameBuffer;
import com.tencent.thumbplayer.api.connection.ITPPlayerSynchronizer;
import com.tencent.thumbplayer.api.exception.TPLoadLibraryException;
import com.tencent.thumbplayer.api.optionalparam.TPOptionalParam;
import com.tencent.thumbplayer.api.player.ITPMediaAssetRequest;
import com.tencent.thumbplayer.api.player.ITPPlayer;
import com.tencent.thumbplayer.api.player.ITPPlayerListener;
import com.tencent.thumbplayer.api.player.TPPlayerConstructParams;
import com.tencent.thumbplayer.api.report.v1.ITPBusinessReportManager;
import com.tencent.thumbplayer.api.report.v2.ITPReportExtendedController;
import com.tencent.thumbplayer.api.richmedia.ITPRichMediaSynchronizer;
import com.tencent.thumbplayer.api.snapshot.TPSnapshotParams;
import com.tencent.thumbplayer.common.log.TPLogUtil;
import com.tencent.thumbplayer.libloader.TPLibraryLoader;
import com.tencent.thumbplayer.subtitle.TransitionDispatcher;
import com.tencent.thumbplayer.tpplayer.TPPlayerListeners;

import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

/**
 * Lint's missing-JNI-function check is suppressed because the native_ implementations come from
 * the libraries that the constructor requires TPLibraryLoader to have loaded.
 */
@SuppressWarnings("JniMissingFunction")
public class TPPlayer implements ITPPlayer {

    /**
     * Tag for every log line here; it is also handed to TPPlayerListeners at construction.
     */
    private static final String TAG = "TPPlayer";
    //native player handle, set by native code
    private long mTPPlayerContext = 0;

    /**
     * Guards reads and writes of mTPPlayerContext in setTPPlayerContext and getTPPlayerContext. A
     * plain long field is not guaranteed to be written atomically in Java, so the lock keeps a
     * reader from seeing half of a handle update.
     */
    private ReadWriteLock mReadWriteLock = new ReentrantReadWriteLock();
    /**
     * Created once in the constructor and set to null by release. postCallback copies it to a
     * local first, so a concurrent release cannot null it between the check and the use.
     */
    private EventHandler mCallbackHandler;

    /**
     * Final field, assigned only once native creation has succeeded; every earlier exit throws.
     */
    private final Context mCtx;

    /**
     * Holds the user-supplied listeners. The public setters write only here, so replacing a
     * listener never calls into native code.
     */
    private TPPlayerListeners mPlayerListeners;
    /**
     * Single forwarding object that is registered with native code for every listener type. Native
     * events reach the user listeners in mPlayerListeners only through this object.
     */
    private SwitchThreadListeners mSwitchThreadListeners;

    /**
     * The order of steps matters here. Native creation must succeed before any Java state is
     * built. The handler and mPlayerListeners must exist before setListenersToNative, because
     * native events are forwarded through both of them.
     */
    public TPPlayer(Context context, Looper playbackLooper, Looper callbackLooper, TPPlayerConstructParams params) throws
            TPLoadLibraryException {

        // Refuses to call into native code at all when any required library failed to load.
        if (!TPLibraryLoader.isAllLibrariesSuccessfullyLoaded()) {
            TransitionDispatcher.throwLoadLibraryException("failed to create native player while library not successfully loaded");
            // Marks the end of the branch for the compiler, which cannot see that the helper
            // throws. If the helper ever returned, a NullPointerException would be thrown here
            // instead, so construction still stops.
            throw null;
        }

        //step1 create player
        int errorCode;
        try {
            // params may be null when one of the shorter constructors is used. A return value of 0
            // means success; any other value aborts construction below.
            errorCode = native_createPlayer(params);
        } catch (UnsatisfiedLinkError e) {
            TPLogUtil.e(TAG, "failed to create native player: " + (e.getMessage() == null ? "" : e.getMessage()));
            // A missing native symbol is turned into the same error code that removeTrack uses, so
            // both failure kinds take the single check below.
            errorCode = 11000001;
        }

        if (errorCode != 0) {
            // Any nonzero code aborts construction, so a caller never receives a half-built
            // player. For example, a link failure produces the message "failed to create native
            // player, errorCode:11000001".
            throw new TPLoadLibraryException("failed to create native player, errorCode:" + errorCode);
        }

        mCtx = context;

        //初始化事件回调Handler，以便当native层回调过来时，需要切换线程给上层的listener
        initCallbackHandler(callbackLooper);
        //创建listener
        mPlayerListeners = new TPPlayerListeners(TAG);
        // Must be created before setListenersToNative, which passes this reference to every
        // native_setOn*Listener call.
        mSwitchThreadListeners = new SwitchThreadListeners();
        //为native设置listener
        setListenersToNative();

        // Reached only when native creation succeeded.
        TPLogUtil.i(TAG, "TPPlayer construct");
    }

    //===================================================
    //      player constructor
    //===================================================
    /**
     * constructor
     *
     * @param context android context
     * @param playbackLooper playback looper
     * @param callbackLooper looper on which listener callbacks are delivered
     */
    public TPPlayer(Context context, Looper playbackLooper, Looper callbackLooper) throws TPLoadLibraryException {
        // Passes null construct params to native_createPlayer.
        this(context, playbackLooper, callbackLooper, null);
    }

    /**
     * constructor
     *
     * @param context android context
     * @param playbackLooper playback looper
     */
    public TPPlayer(Context context, Looper playbackLooper) throws TPLoadLibraryException {
        // With a null callback looper, initCallbackHandler binds event delivery to the looper of
        // the thread that runs this constructor.
        this(context, playbackLooper, null, null);
    }

    /**
     * constructor
     *
     * @param context android context
     */
    public TPPlayer(Context context) throws TPLoadLibraryException {
        // Both loopers are null here, so the constructing thread must have a Looper. Otherwise the
        // Handler created in initCallbackHandler fails.
        this(context, null, null, null);
    }

    //===================================================
    //      methods for listener
    //===================================================
    /**
     * Set {@link ITPPlayerListener.IOnInfoListener} listener.
     *
     * @param listener info listener.
     */
    @Override
    public void setOnInfoListener(ITPPlayerListener.IOnInfoListener listener) {
        // Each listener setter only stores the listener in mPlayerListeners. Native code keeps
        // calling mSwitchThreadListeners, which forwards to whatever listener is stored at that
        // moment.
        mPlayerListeners.setOnInfoListener(listener);
    }

    /**
     * Set {@link ITPPlayerListener.IOnErrorListener} listener.
     *
     * @param listener error listener.
     */
    @Override
    public void setOnErrorListener(ITPPlayerListener.IOnErrorListener listener) {
        mPlayerListeners.setOnErrorListener(listener);
    }

    /**
     * Set {@link ITPPlayerListener.IOnCompletionListener} listener.
     *
     * @param listener completion listener.
     */
    @Override
    public void setOnCompletionListener(ITPPlayerListener.IOnCompletionListener listener) {
        mPlayerListeners.setOnCompletionListener(listener);
    }

    /**
     * Set {@link ITPPlayerListener.IOnStopAsyncCompleteListener} listener.
     *
     * @param listener stopAsync complete listener.
     */
    @Override
    public void setOnStopAsyncCompleteListener(ITPPlayerListener.IOnStopAsyncCompleteListener listener) {
        mPlayerListeners.setOnStopAsyncCompleteListener(listener);
    }

    /**
     * Set {@link ITPPlayerListener.IOnPreparedListener} listener.
     *
     * @param listener prepared listener.
     */
    @Override
    public void setOnPreparedListener(ITPPlayerListener.IOnPreparedListener listener) {
        // The prepared listener fires on the callback looper, through
        // SwitchThreadListeners.onPrepared and postCallback.
        mPlayerListeners.setOnPreparedListener(listener);
    }

    /**
     * Set {@link ITPPlayerListener.IOnSeekCompleteListener} listener.
     *
     * @param listener seek complete listener.
     */
    @Override
    public void setOnSeekCompleteListener(ITPPlayerListener.IOnSeekCompleteListener listener) {
        mPlayerListeners.setOnSeekCompleteListener(listener);
    }

    /**
     * Set {@link ITPPlayerListener.IOnVideoSizeChangedListener} listener.
     *
     * @param listener video size changed listener.
     */
    @Override
    public void setOnVideoSizeChangedListener(ITPPlayerListener.IOnVideoSizeChangedListener listener) {
        mPlayerListeners.setOnVideoSizeChangedListener(listener);
    }

    /**
     * Set {@link ITPPlayerListener.IOnVideoFrameOutListener} listener.
     *
     * @param listener video frame out listener.
     */
    @Override
    public void setOnVideoFrameOutListener(ITPPlayerListener.IOnVideoFrameOutListener listener) {
        // Unlike most listeners, this one is not switched to the callback looper. It runs on
        // whichever thread native code uses to deliver the frame.
        mPlayerListeners.setOnVideoFrameOutListener(listener);
    }

    /**
     * @param listener audio process frame out listener.
     */
    @Override
    public void setOnAudioProcessFrameOutListener(ITPPlayerListener.IOnAudioProcessFrameOutListener listener) {
        mPlayerListeners.setOnAudioProcessFrameOutListener(listener);
    }

    /**
     * Set {@link ITPPlayerListener.IOnAudioFrameOutListener} listener.
     *
     * @param listener audio frame out listener.
     */
    @Override
    public void setOnAudioFrameOutListener(ITPPlayerListener.IOnAudioFrameOutListener listener) {
        // Audio frames, like video frames, reach this listener on the delivering thread without
        // passing through postCallback.
        mPlayerListeners.setOnAudioFrameOutListener(listener);
    }

    /**
     * Set {@link ITPPlayerListener.IOnStateChangedListener} listener.
     *
     * @param listener stateChanged listener.
     */
    @Override
    public void setOnStateChangedListener(ITPPlayerListener.IOnStateChangedListener listener) {
        mPlayerListeners.setOnStateChangedListener(listener);
    }

    /**
     * Set {@link ITPPlayerListener.IOnSnapshotListener} listener.
     *
     * @param listener snapshot listener to set
     */
    @Override
    public void setOnSnapshotListener(ITPPlayerListener.IOnSnapshotListener listener) {
        mPlayerListeners.setOnSnapshotListener(listener);
    }

    /**
     * Set {@link ITPPlayerListener.IOnSubtitleDataOutListener} listener.
     *
     * @param listener subtitle data out listener to set
     */
    @Override
    public void setOnSubtitleDataOutListener(ITPPlayerListener.IOnSubtitleDataOutListener listener) {
        // Subtitle data is forwarded directly, without a thread switch, so the listener runs on
        // the thread that native code uses.
        mPlayerListeners.setOnSubtitleDataOutListener(listener);
    }

    /**
     *
     * @param listener on debug info to set
     */
    @Override
    public void setOnDebugTrackingInfoListener(ITPPlayerListener.IOnDebugTrackingInfoListener listener) {
        mPlayerListeners.setOnDebugTrackingInfoListener(listener);
    }

    /**
     *
     * @param listener on media asset expire to set
     */
    @Override
    public void setOnMediaAssetExpireListener(ITPPlayerListener.IOnMediaAssetExpireListener listener) {
        mPlayerListeners.setOnMediaAssetExpireListener(listener);
    }

    /**
     *
     * @param listener on get remain time before play to set
     */
    @Override
    public void setOnGetRemainTimeBeforePlayListener(ITPPlayerListener.IOnGetRemainTimeBeforePlayListener listener) {
        // This listener must return a value to native code, so it is called synchronously on the
        // native thread and never posted.
        mPlayerListeners.setOnGetRemainTimeBeforePlayListener(listener);
    }

    //===================================================
    //      methods
    //===================================================
    /**
     * Releases the native player context associated with this TPPlayer.
     */
    @Override
    public void release() {
        // Listeners are cleared before native teardown, so an event that arrives during release
        // has no user listener to reach.
        mPlayerListeners.clear();

        try {
            // A link failure is only logged, so the Java-side cleanup below still runs.
            native_release();
        } catch (UnsatisfiedLinkError e) {
            String errInfo = "failed to release: " + (e.getMessage() == null ? "" : e.getMessage());
            TPLogUtil.e(TAG, errInfo);
        }

        // Drops any posted but not yet run event runnables, so no listener callback runs after
        // release returns.
        if (mCallbackHandler != null) {
            //clear the pending event handler runnable
            mCallbackHandler.removeCallbacksAndMessages(null);
        }

        // With the handler gone, postCallback returns early and discards any event native code
        // delivers later.
        mCallbackHandler = null;
    }

    //===================================================

    /**
     * Sets the prefix of the native log tags.
     */
    @Override
    public void setLogTagPrefix(String logTagPrefix) {
        // A link failure is logged and otherwise ignored, like most of the wrappers that follow.
        try {
            native_setLogTagPrefix(logTagPrefix);
        } catch (UnsatisfiedLinkError e) {
            String errInfo = "failed to set log tag prefix: " + (e.getMessage() == null ? "" : e.getMessage());
            TPLogUtil.e(TAG, errInfo);
        }
    }

    /**
     * @param name the name of track source, which cannot be empty as the unique identifier of this track source.
     * @param mediaAsset the source of track.
     */
    @Override
    public void addAudioTrackSource(ITPMediaAsset mediaAsset, String name) throws IllegalArgumentException {
        // Rejects an empty or null name, an asset that reports itself invalid, or an asset whose
        // getAssetType() is not 3. Because the name check comes first, an empty name is rejected
        // even when mediaAsset is null; with a non-empty name, a null asset fails at isValid().
        if (TextUtils.isEmpty(name) || !mediaAsset.isValid() || mediaAsset.getAssetType() != 3) {
            TPAssertUtil.throwIllegalArgumentException("addAudioTrackSource, name or asset is invalid");
            // Reached only if the assertion helper returns without throwing. It keeps an invalid
            // asset from reaching native code.
            return;
        }
        try {
            native_addAudioTrackSource(mediaAsset, name);
        } catch (UnsatisfiedLinkError e) {
            String errInfo = "failed to add audio track source: " + (e.getMessage() == null ? "" : e.getMessage());
            TPLogUtil.e(TAG, errInfo);
        }
    }

    /**
     * @param name the name of track source, which cannot be empty as the unique identifier of this track source.
     * @param mediaAsset the source of track.
     */
    @Override
    public void addSubtitleTrackSource(ITPMediaAsset mediaAsset, String name) throws IllegalArgumentException {
        // Same acceptance rules as addAudioTrackSource: the name must be non-empty, the asset
        // valid, and its asset type exactly 3.
        if (TextUtils.isEmpty(name) || !mediaAsset.isValid() || mediaAsset.getAssetType() != 3) {
            TPAssertUtil.throwIllegalArgumentException("addSubtitleTrackSource, name or asset is invalid");
            return;
        }
        try {
            native_addSubtitleTrackSource(mediaAsset, name);
        } catch (UnsatisfiedLinkError e) {
            String errInfo = "failed to add subtitle track source: " + (e.getMessage() == null ? "" : e.getMessage());
            TPLogUtil.e(TAG, errInfo);
        }
    }

    /**
     * Unlike most wrappers here, any nonzero result is raised to the caller, a link failure
     * included. For example, a missing symbol sets errorCode to 11000001 and ends in
     * IllegalArgumentException.
     */
    @Override
    public void removeTrack(int trackIndex) throws IllegalArgumentException {
        int errorCode;
        try {
            errorCode = native_removeTrack(trackIndex);
        } catch (UnsatisfiedLinkError e) {
            String errInfo = "failed to remove track: " + (e.getMessage() == null ? "" : e.getMessage());
            TPLogUtil.e(TAG, errInfo);
            errorCode = 11000001;
        }
        // A result of 0 is the only success value.
        if (errorCode == 0) return;
        TPAssertUtil.throwIllegalArgumentException("failed to remove track, errorCode:" + errorCode);
    }

    /**
     * 重置播放器，并清除未处理的回调
     */
    @Override
    public void reset() {
        // Pending callbacks are removed before native_reset, so events queued before the reset are
        // not delivered to listeners afterwards. Events that native code posts later still go
        // through the handler.
        try {
            if (mCallbackHandler != null) {
                mCallbackHandler.removeCallbacksAndMessages(null);
            }
            native_reset();
        } catch (UnsatisfiedLinkError e) {
            String errInfo = "failed to reset: " + (e.getMessage() == null ? "" : e.getMessage());
            TPLogUtil.e(TAG, errInfo);
        }
    }

    @Override
    public void resumeDownload() {
        // Counterpart of pauseDownload; a link failure is only logged.
        try {
            native_resumeDownload();
        } catch (UnsatisfiedLinkError e) {
            String errInfo = "failed to resume download: " + (e.getMessage() == null ? "" : e.getMessage());
            TPLogUtil.e(TAG, errInfo);
        }
    }

    /**
     * Pause playback. Call start() to resume.
     */
    @Override
    public void pause() throws IllegalStateException {
        // Despite the declared IllegalStateException, this wrapper itself only catches and logs
        // UnsatisfiedLinkError.
        try {
            native_pause();
        } catch (UnsatisfiedLinkError e) {
            String errInfo = "failed to pause: " + (e.getMessage() == null ? "" : e.getMessage());
            TPLogUtil.e(TAG, errInfo);
        }
    }

    @Override
    public void prepareAsync() throws IllegalStateException {
        try {
            // Returns at once; readiness is reported later through onPrepared on the callback
            // looper.
            native_prepareAsync();
        } catch (UnsatisfiedLinkError e) {
            String errInfo = "failed to prepare async: " + (e.getMessage() == null ? "" : e.getMessage());
            TPLogUtil.e(TAG, errInfo);
        }
    }

    @Override
    public void pauseDownload() throws IllegalStateException {
        try {
            native_pauseDownload();
        } catch (UnsatisfiedLinkError e) {
            String errInfo = "failed to pause download: " + (e.getMessage() == null ? "" : e.getMessage());
            TPLogUtil.e(TAG, errInfo);
        }
    }

    @Override
    public void snapshotAsync(TPSnapshotParams snapshotParams) throws IllegalStateException {
        // Passes -1 as the timeout, the same default that the other single-argument async
        // overloads use.
        snapshotAsync(snapshotParams, -1);
    }

    @Override
    public void snapshotAsync(TPSnapshotParams snapshotParams, long timeOutMS) throws IllegalStateException {
        // Unlike its neighbours, this wrapper does not catch UnsatisfiedLinkError, so a link
        // failure reaches the caller.
        try {
            native_snapshotAsync(snapshotParams, timeOutMS);
        } catch (IllegalStateException | UnsupportedOperationException e) {
            // Both IllegalStateException and UnsupportedOperationException from native code are
            // logged and rethrown as IllegalStateException, with the original exception kept as
            // the cause.
            String errInfo = "failed to snapshotAsync: " + e.getMessage();
            TPLogUtil.e(TAG, errInfo);
            throw new IllegalStateException(e);
        }
    }

    @Override
    public void start() throws IllegalStateException {
        try {
            // Also resumes playback after pause. A link failure is only logged.
            native_start();
        } catch (UnsatisfiedLinkError e) {
            String errInfo = "failed to start: " + (e.getMessage() == null ? "" : e.getMessage());
            TPLogUtil.e(TAG, errInfo);
        }
    }

    @Override
    public void stop() throws IllegalStateException {
        try {
            // Synchronous counterpart of stopAsync.
            native_stop();
        } catch (UnsatisfiedLinkError e) {
            String errInfo = "failed to stop: " + (e.getMessage() == null ? "" : e.getMessage());
            TPLogUtil.e(TAG, errInfo);
        }
    }

    /**
     * @see ITPPlayerListener.IOnStopAsyncCompleteListener#onStopAsyncComplete(ITPPlayer)
     */
    @Override
    public void stopAsync() throws IllegalStateException {
        try {
            // Returns at once; completion arrives later through onStopAsyncComplete on the
            // callback looper.
            native_stopAsync();
        } catch (UnsatisfiedLinkError e) {
            String errInfo = "failed to stopAsync: " + (e.getMessage() == null ? "" : e.getMessage());
            TPLogUtil.e(TAG, errInfo);
        }
    }

    /**
     * 获得当前播放时长
     *
     * @return 当前播放时长，单位ms
     */
    @Override
    public long getCurrentPositionMs() {
        try {
            // A link failure returns 0, which callers cannot tell apart from a real position of 0
            // ms.
            return native_getCurrentPositionMs();
        } catch (UnsatisfiedLinkError e) {
            String errInfo = "failed to get current position: " + (e.getMessage() == null ? "" : e.getMessage());
            TPLogUtil.e(TAG, errInfo);
            return 0L;
        }
    }

    @Override
    public int getCurrentState() throws TPTimeoutException {
        return 0;
    }

    @Override
    public long getAvailablePositionMs() {
        // Returns 0 when the native call is unavailable.
        try {
            return native_getAvailablePositionMs();
        } catch (UnsatisfiedLinkError e) {
            String errInfo = "failed to get available position: " + (e.getMessage() == null ? "" : e.getMessage());
            TPLogUtil.e(TAG, errInfo);
            return 0L;
        }
    }

    /**
     * 获得当前视频时长
     *
     * @return 视频时长，单位ms
     */
    @Override
    public long getDurationMs() {
        // Returns 0 when the native call is unavailable, which looks the same as an unknown or
        // empty duration.
        try {
            return native_getDurationMs();
        } catch (UnsatisfiedLinkError e) {
            String errInfo = "failed to get duration: " + (e.getMessage() == null ? "" : e.getMessage());
            TPLogUtil.e(TAG, errInfo);
            return 0L;
        }
    }

    /**
     * 获得视频宽，单位pixel
     */
    @Override
    public int getWidth() {
        // Returns 0 pixels when the native call is unavailable.
        try {
            return native_getWidth();
        } catch (UnsatisfiedLinkError e) {
            String errInfo = "failed to get width: " + (e.getMessage() == null ? "" : e.getMessage());
            TPLogUtil.e(TAG, errInfo);
            return 0;
        }
    }

    @Override
    public int getPlayerCoreType() {
        // Returns 0 when the native call is unavailable, so a caller cannot tell failure apart
        // from a core type whose value is 0.
        try {
            return native_getPlayerCoreType();
        } catch (UnsatisfiedLinkError e) {
            String errInfo = "failed to getPlayerCoreType: " + (e.getMessage() == null ? "" : e.getMessage());
            TPLogUtil.e(TAG, errInfo);
            return 0;
        }
    }

    @Override
    public ITPPlayerSynchronizer getSynchronizer() {
        return null;
    }

    @Override
    public ITPReportExtendedController getReportExtendedController() {
        // Returns null when the native call is unavailable, so callers must handle null.
        try {
            return native_getReportExtendedController();
        } catch (UnsatisfiedLinkError e) {
            String errInfo = "failed to getReportExtendedController: " + (e.getMessage() == null ? "" : e.getMessage());
            TPLogUtil.e(TAG, errInfo);
            return null;
        }
    }

    /**
     * 获得视频高
     *
     * @return pixels
     */
    @Override
    public int getHeight() {
        // Returns 0 pixels when the native call is unavailable, as getWidth does.
        try {
            return native_getHeight();
        } catch (UnsatisfiedLinkError e) {
            String errInfo = "failed to get height: " + (e.getMessage() == null ? "" : e.getMessage());
            TPLogUtil.e(TAG, errInfo);
            return 0;
        }
    }

    /**
     * Returns a TPTrackInfo object that describes the format of each track.
     *
     * @return track infos, or null on failure
     */
    @Override
    public TPTrackInfo[] getTrackInfo() {
        // The array comes straight from native code. A link failure falls through to the null
        // return below.
        try {
            return native_getTrackInfo();
        } catch (UnsatisfiedLinkError e) {
            String errInfo = "failed to get track info: " + (e.getMessage() == null ? "" : e.getMessage());
            TPLogUtil.e(TAG, errInfo);
        }
        return null;
    }

    @Override
    public TPProgramInfo[] getProgramInfo() {
        try {
            // Same failure contract as getTrackInfo: the native array is returned, or null after a
            // link failure.
            return native_getProgramInfo();
        } catch (UnsatisfiedLinkError e) {
            String errInfo = "failed to get program info: " + (e.getMessage() == null ? "" : e.getMessage());
            TPLogUtil.e(TAG, errInfo);
        }
        return null;
    }

    /**
     * Sets the {@link android.view.Surface} to be used as the sink for the video portion of
     * the media.
     * <p>
     *
     * @param surface The {@link android.view.Surface} to be used for the video portion of the
     *                media.
     */
    @Override
    public void setSurface(Surface surface) {
        // The surface is handed to native code unchanged, null included.
        try {
            native_setSurface(surface);
        } catch (UnsatisfiedLinkError e) {
            String errInfo = "failed to set surface: " + (e.getMessage() == null ? "" : e.getMessage());
            TPLogUtil.e(TAG, errInfo);
        }
    }

    /**
     * Sets the {@link android.view.SurfaceHolder} to use for displaying the video
     * portion of the media.
     * A null surface holder clears the surface.
     *
     * @param surfaceHolder The {@link SurfaceHolder} to use for the video
     *                      portion of the media.
     */
    @Override
    public void setSurfaceHolder(SurfaceHolder surfaceHolder) {
        // A holder whose surface is not available yet is rejected with only a log entry; nothing
        // is sent to native code and nothing is thrown.
        if (surfaceHolder != null && surfaceHolder.getSurface() == null) {
            TPLogUtil.e(TAG, "failed to get surface from surfaceHolder");
            return;
        }
        // A null holder becomes a null surface, which is passed on to clear the video output. For
        // example, setSurfaceHolder(null) ends up as native_setSurface(null).
        Surface surface = (surfaceHolder == null) ? null : surfaceHolder.getSurface();
        try {
            native_setSurface(surface);
        } catch (UnsatisfiedLinkError e) {
            String errInfo = "failed to set surface holder: " + (e.getMessage() == null ? "" : e.getMessage());
            TPLogUtil.e(TAG, errInfo);
        }
    }

    @Override
    public void selectTrackAsync(int trackIndex) {
        // The default timeout is -1, matching the other async overloads.
        selectTrackAsync(trackIndex, -1);
    }

    /**
     * @param trackIndex the track which will take effect.
     * @param timeOutMS timeout of the operation.
     */
    @Override
    public void selectTrackAsync(int trackIndex, long timeOutMS) {
        try {
            // Returns at once; the native return code is discarded.
            native_selectTrackAsync(trackIndex, timeOutMS);
        } catch (UnsatisfiedLinkError e) {
            String errInfo = "failed to select track async: " + (e.getMessage() == null ? "" : e.getMessage());
            TPLogUtil.e(TAG, errInfo);
        }
    }

    @Override
    public void selectProgramAsync(int programIndex) {
        // Delegates with a timeout of -1.
        selectProgramAsync(programIndex, -1);
    }

    @Override
    public void selectProgramAsync(int programIndex, long timeOutMS) {
        // The native return code is discarded, and a link failure is only logged.
        try {
            native_selectProgramAsync(programIndex, timeOutMS);
        } catch (UnsatisfiedLinkError e) {
            String errInfo = "failed to select program async: " + (e.getMessage() == null ? "" : e.getMessage());
            TPLogUtil.e(TAG, errInfo);
        }
    }

    @Override
    public void deselectTrackAsync(int trackIndex) {
        // Delegates with a timeout of -1.
        deselectTrackAsync(trackIndex, -1);
    }

    /**
     * @param trackIndex the track which will be deselect.
     * @param timeOutMS timeout of the operation.
     */
    @Override
    public void deselectTrackAsync(int trackIndex, long timeOutMS) {
        try {
            // The native return code is discarded, and a link failure is only logged.
            native_deselectTrackAsync(trackIndex, timeOutMS);
        } catch (UnsatisfiedLinkError e) {
            String errInfo = "failed to deselect track async: " + (e.getMessage() == null ? "" : e.getMessage());
            TPLogUtil.e(TAG, errInfo);
        }
    }

    @Override
    public void setLoopback(boolean enable) {
        // Uses 0 as the start and -1 as the end position. For example, setLoopback(true) becomes
        // native_setLoopback(true, 0, -1).
        setLoopback(enable, 0L, -1L);
    }

    /**
     * @param enable true to enable loopback, otherwise disable.
     * @param startPositionMS start position of the loop.
     * @param endPositionMS end position of the loop.
     */
    @Override
    public void setLoopback(boolean enable, long startPositionMS, long endPositionMS) {
        try {
            // Positions are passed to native code unchecked; no ordering between start and end is
            // enforced here.
            native_setLoopback(enable, startPositionMS, endPositionMS);
        } catch (UnsatisfiedLinkError e) {
            String errInfo = "failed to set loop back: " + (e.getMessage() == null ? "" : e.getMessage());
            TPLogUtil.e(TAG, errInfo);
        }
    }

    @Override
    public void setPlaySpeedRatio(float speedRatio) {
        try {
            // The ratio is passed unchecked; any range rules are applied only in native code.
            native_setPlaySpeedRatio(speedRatio);
        } catch (UnsatisfiedLinkError e) {
            String errInfo = "failed to set play speed ratio: " + (e.getMessage() == null ? "" : e.getMessage());
            TPLogUtil.e(TAG, errInfo);
        }
    }

    /**
     * Desired audio volume.
     *
     * @param volume volume value.
     */
    @Override
    public void setAudioVolume(float volume) {
        try {
            // The volume is passed unchecked to native code.
            native_setAudioVolume(volume);
        } catch (UnsatisfiedLinkError e) {
            String errInfo = "failed to set audio volume: " + (e.getMessage() == null ? "" : e.getMessage());
            TPLogUtil.e(TAG, errInfo);
        }
    }

    @Override
    public void setAudioMute(boolean mute) {
        try {
            // Handled apart from setAudioVolume; each one makes its own native call.
            native_setAudioMute(mute);
        } catch (UnsatisfiedLinkError e) {
            String errInfo = "failed to set audio mute: " + (e.getMessage() == null ? "" : e.getMessage());
            TPLogUtil.e(TAG, errInfo);
        }
    }

    @Override
    public void setAudioNormalizeVolumeParams(String audioNormalizeParam) {
        try {
            // The parameter string is forwarded as is, without parsing on the Java side.
            native_setAudioNormalizeVolumeParams(audioNormalizeParam);
        } catch (UnsatisfiedLinkError e) {
            String errInfo = "failed to set audio normalize volume params: " + (e.getMessage() == null ? "" : e.getMessage());
            TPLogUtil.e(TAG, errInfo);
        }
    }

    @Override
    public String getProperty(String propertyName) throws IllegalStateException {
        try {
            // Returns an empty string after a link failure, so an empty result may also mean the
            // native call was unavailable.
            return native_getProperty(propertyName);
        } catch (UnsatisfiedLinkError e) {
            String errInfo = "failed to get property("  + propertyName + "): " + (e.getMessage() == null ? "" : e.getMessage());
            TPLogUtil.e(TAG, errInfo);
            return "";
        }
    }

    @Override
    public void seekToAsync(long seekPositionMS) throws IllegalStateException {
        // The -1L literal selects the (long, long) overload, so seekToAsync(5000) becomes
        // seekToAsync(5000, 0, -1): mode 0 and timeout -1.
        seekToAsync(seekPositionMS, -1L);
    }

    @Override
    public void seekToAsync(long seekPositionMS, int mode) throws IllegalStateException {
        // The int mode is kept, and the timeout defaults to -1.
        seekToAsync(seekPositionMS, mode, -1);
    }

    /**
     *
     * @param seekPositionMS seek position.
     * @param timeoutMS timeout of the operation.
     */
    @Override
    public void seekToAsync(long seekPositionMS, long timeoutMS) throws IllegalStateException {
        // Supplies mode 0, so only the timeout comes from the caller.
        seekToAsync(seekPositionMS, 0, timeoutMS);
    }

    @Override
    public void seekToAsync(long seekPositionMS, int mode, long timeoutMS) throws IllegalStateException {
        try {
            // All four seek overloads end here. The native return code is discarded, and
            // completion is reported through onSeekComplete.
            native_seekToAsync(seekPositionMS, mode, timeoutMS);
        } catch (UnsatisfiedLinkError e) {
            String errInfo = "failed to seek: " + (e.getMessage() == null ? "" : e.getMessage());
            TPLogUtil.e(TAG, errInfo);
        }
    }

    @Override
    public void switchDataSourceAsync(ITPMediaAsset mediaAsset) throws IllegalStateException, IllegalArgumentException, UnsupportedOperationException {
        // The -1L literal selects the (asset, long) overload, which becomes
        // switchDataSourceAsync(asset, 0, -1): switch mode 0 and position -1.
        switchDataSourceAsync(mediaAsset, -1L);
    }

    @Override
    public void switchDataSourceAsync(ITPMediaAsset mediaAsset, long positionMS) throws IllegalStateException, IllegalArgumentException {
        // Supplies switch mode 0 and passes the caller's position on.
        switchDataSourceAsync(mediaAsset, 0, positionMS);
    }

    @Override
    public void switchDataSourceAsync(ITPMediaAsset mediaAsset, int switchMode) throws IllegalStateException, IllegalArgumentException, UnsupportedOperationException {
        // The int -1 is widened to a long and becomes the position argument of the three-argument
        // overload.
        switchDataSourceAsync(mediaAsset, switchMode, -1);
    }

    @Override
    public void switchDataSourceAsync(ITPMediaAsset mediaAsset, int switchMode, long positionMS) throws IllegalStateException, IllegalArgumentException {
        try {
            // All four switch overloads end here. The native return code is discarded.
            native_switchDataSourceAsync(mediaAsset, switchMode, positionMS);
        } catch (UnsatisfiedLinkError e) {
            String errInfo = "failed to switch data source: " + (e.getMessage() == null ? "" : e.getMessage());
            TPLogUtil.e(TAG, errInfo);
        }
    }

    @Override
    public void switchDataSourceAndSelectTrackAsync(ITPMediaAsset mediaAsset, int switchMode, int[] trackIndexArray, long timeOutMS) throws IllegalStateException, IllegalArgumentException, UnsupportedOperationException {
        try {
            // The track index array is handed to native code unchecked, null included.
            native_switchDataSourceAndSelectTrackAsync(mediaAsset, switchMode, trackIndexArray, timeOutMS);
        } catch (UnsatisfiedLinkError e) {
            String errInfo = "failed to switch data source and select track async: " + (e.getMessage() == null ? "" : e.getMessage());
            TPLogUtil.e(TAG, errInfo);
        }
    }
    /**
     * @param optionalParam optional param.
     */
    @Override
    public void addOptionalParam(TPOptionalParam<?> optionalParam) throws IllegalStateException {
        try {
            // The raw TPOptionalParam goes to native code, which does any type-specific handling.
            // The native return code is discarded.
            native_addOptionalParam(optionalParam);
        } catch (UnsatisfiedLinkError e) {
            String errInfo = "failed to add optional param: " + (e.getMessage() == null ? "" : e.getMessage());
            TPLogUtil.e(TAG, errInfo);
        }
    }

    @Override
    public ITPBusinessReportManager getReportManager() {
        try {
            // Returns null after a link failure, like getReportExtendedController.
            return native_getReportManager();
        } catch (UnsatisfiedLinkError e) {
            String errInfo = "failed to getReportManager: " + (e.getMessage() == null ? "" : e.getMessage());
            TPLogUtil.e(TAG, errInfo);
            return null;
        }
    }

    /**
     * @param dataSource media asset describing the source to play.
     */
    @Override
    public void setDataSource(ITPMediaAsset dataSource) throws IllegalArgumentException, IllegalStateException {
        try {
            // The asset is passed without the validity or type checks that the add*TrackSource
            // methods apply. The native return code is discarded.
            native_setDataSource(dataSource);
        } catch (UnsatisfiedLinkError e) {
            String errInfo = "failed to set data source: " + (e.getMessage() == null ? "" : e.getMessage());
            TPLogUtil.e(TAG, errInfo);
        }
    }

    /**
     * @param playerSynchronizer Synchronizer to synchronize player
     */
    @Override
    public void setRichMediaSynchronizer(ITPRichMediaSynchronizer playerSynchronizer) {
        try {
            // The synchronizer reference goes to native code as is, null included.
            native_setRichMediaSynchronizer(playerSynchronizer);
        } catch (UnsatisfiedLinkError e) {
            String errInfo = "failed to setRichMediaSynchronizer: " + (e.getMessage() == null ? "" : e.getMessage());
            TPLogUtil.e(TAG, errInfo);
        }
    }

    /**
     * Returns 0 on success; the constructor treats any other value as fatal.
     */
    private native int native_createPlayer(TPPlayerConstructParams params);

    //----------------------------------------
    // Native methods
    private native int native_setDataSource(ITPMediaAsset dataSource);

    private native int native_addAudioTrackSource(ITPMediaAsset dataSource, String name);

    private native int native_addSubtitleTrackSource(ITPMediaAsset dataSource, String name);

    private native int native_removeTrack(int trackIndex);

    private native void native_reset();

    private native void native_resumeDownload();

    private native int native_setSurface(Surface surface);

    /**
     * Each native listener-registration method receives mSwitchThreadListeners, never a user
     * listener directly.
     */
    private native int native_setOnVideoFrameOutListener(ITPPlayerListener.IOnVideoFrameOutListener l);

    private native int native_setOnAudioFrameOutListener(ITPPlayerListener.IOnAudioFrameOutListener l);

    private native int native_setLogTagPrefix(String logTagPrefix);

    private native int native_start();

    private native int native_pause();

    private native void native_pauseDownload();

    private native int native_prepareAsync();

    private native int native_snapshotAsync(TPSnapshotParams snapshotParams, long timeOutMS);

    private native int native_stop();

    private native void native_stopAsync();

    private native long native_getCurrentPositionMs();

    private native long native_getAvailablePositionMs();

    private native long native_getDurationMs();

    private native int native_getWidth();

    private native int native_getHeight();

    private native int native_getPlayerCoreType();

    private native int native_seekToAsync(long seekPositionMS, int mode, long timeOutMS);

    private native void native_setPlaySpeedRatio(float speedRatio);

    private native int native_selectTrackAsync(int trackIndex, long timeOutMS);

    private native int native_selectProgramAsync(int programIndex, long timeOutMS);
    private native int native_deselectTrackAsync(int trackIndex, long timeOutMS);

    private native void native_setLoopback(boolean bEnableLoopBack, long startPosition, long endPosition);

    private native void native_setAudioVolume(float volume);

    private native void native_setAudioMute(boolean mute);

    private native void native_setAudioNormalizeVolumeParams(String audioNormalizeParam);

    private native TPProgramInfo[] native_getProgramInfo();

    private native TPTrackInfo[] native_getTrackInfo();

    private native ITPBusinessReportManager native_getReportManager();

    private native void native_release();

    private native ITPReportExtendedController native_getReportExtendedController();

    private native String native_getProperty(String propertyName);

    private native int native_addOptionalParam(TPOptionalParam optionalParam);

    private native void native_setRichMediaSynchronizer(ITPRichMediaSynchronizer richMediaSynchronizer);

    private native int native_switchDataSourceAsync(ITPMediaAsset dataSource, int switchMode, long positionMS);

    private native int native_switchDataSourceAndSelectTrackAsync(ITPMediaAsset dataSource, int switchMode, int[] trackIndexArray, long timeOutMS);

    /**
     * The int results of the listener registrations are ignored by setListenersToNative.
     */
    private native int native_setOnPreparedListener(ITPPlayerListener.IOnPreparedListener l);

    private native int native_setOnCompletionListener(ITPPlayerListener.IOnCompletionListener l);

    private native int native_setOnInfoListener(ITPPlayerListener.IOnInfoListener l);

    private native int native_setOnErrorListener(ITPPlayerListener.IOnErrorListener l);

    private native int native_setOnSeekCompleteListener(ITPPlayerListener.IOnSeekCompleteListener l);

    private native int native_setOnVideoSizeChangedListener(ITPPlayerListener.IOnVideoSizeChangedListener l);

    private native int native_setOnSnapshotListener(ITPPlayerListener.IOnSnapshotListener l);

    private native int native_setOnStopAsyncCompleteListener(ITPPlayerListener.IOnStopAsyncCompleteListener l);

    private native int native_setOnStateChangedListener(ITPPlayerListener.IOnStateChangedListener l);

    private native int native_setOnMediaAssetExpireListener(ITPPlayerListener.IOnMediaAssetExpireListener l);

    private native int native_setOnGetRemainTimeBeforePlayListener(ITPPlayerListener.IOnGetRemainTimeBeforePlayListener l);

    private native int native_setOnSubtitleDataOutListener(ITPPlayerListener.IOnSubtitleDataOutListener l);

    private native int native_setOnDebugTrackingInfoListener(ITPPlayerListener.IOnDebugTrackingInfoListener l);

    /**
     * Runs the event directly when already on the callback thread, otherwise posts it there.
     */
    private void postCallback(Runnable runnable) {
        // Reading the field once means a concurrent release cannot turn the handler null after the
        // check; a null handler silently drops the event.
        EventHandler handler = mCallbackHandler;
        if (handler == null) {
            return;
        }

        // When the caller is already on the callback looper, the event runs inline instead of
        // being queued. For example, an event raised from that looper's own thread reaches the
        // listener before this method returns.
        if (handler.getLooper() == Looper.myLooper()) {
            runnable.run();
        } else {
            // Otherwise the runnable is queued and runs later in post order, so release or reset
            // can still remove it.
            handler.post(runnable);
        }
    }

    /**
     * The handler used to deliver listener events on the callback looper.
     */
    @SuppressLint("HandlerLeak")
    public class EventHandler extends Handler {

        /**
         * Android's no-argument Handler binds to the current thread's Looper and fails when that
         * thread has none.
         */
        public EventHandler() {}

        /**
         * Binds delivery to the given looper, normally the callbackLooper passed to the
         * constructor.
         */
        public EventHandler(Looper looper) {
            super(looper);
        }
    }

    /**
     * Forwards native events to the listeners, switching to the callback thread where needed.
     */
    @SuppressWarnings("WeakerAccess")
    public class SwitchThreadListeners implements
            ITPPlayerListener.IOnPreparedListener, 			//准备完成
            ITPPlayerListener.IOnCompletionListener, 			//播放完成
            ITPPlayerListener.IOnInfoListener, 				//消息通知
            ITPPlayerListener.IOnErrorListener, 				//播放出错
            ITPPlayerListener.IOnSeekCompleteListener, 		//seek完成
            ITPPlayerListener.IOnVideoSizeChangedListener,
            ITPPlayerListener.IOnVideoFrameOutListener, 		//视频帧输出
            ITPPlayerListener.IOnAudioFrameOutListener,		//音频帧输出
            ITPPlayerListener.IOnSubtitleDataOutListener 	    //字幕信息
            ,ITPPlayerListener.IOnStateChangedListener		//player state changed
            ,ITPPlayerListener.IOnStopAsyncCompleteListener
            ,ITPPlayerListener.IOnDebugTrackingInfoListener
            ,ITPPlayerListener.IOnSnapshotListener
            ,ITPPlayerListener.IOnMediaAssetExpireListener
            ,ITPPlayerListener.IOnGetRemainTimeBeforePlayListener
    {

        /**
         * Private, so only the enclosing player creates it, once per player, in the constructor.
         */
        private SwitchThreadListeners() {}

        /**
         * The mp argument is ignored. Listeners always receive TPPlayer.this, the object the user
         * registered with.
         */
        @Override
        public void onPrepared(ITPPlayer mp) {
            postCallback(new Runnable() {
                @Override
                public void run() {
                    mPlayerListeners.onPrepared(TPPlayer.this);
                }
            });
        }

        @Override
        public void onError(final ITPPlayer mp, final TPError error) {
            // error is final so the posted runnable can capture it. It is delivered later on the
            // callback looper.
            postCallback(new Runnable() {
                @Override
                public void run() {
                    mPlayerListeners.onError(TPPlayer.this, error);
                }
            });
        }

        @Override
        public void onCompletion(ITPPlayer mp) {
            // Queued on the callback looper through postCallback, or run inline when already on
            // it.
            postCallback(new Runnable() {
                @Override
                public void run() {
                    mPlayerListeners.onCompletion(TPPlayer.this);
                }
            });
        }

        @Override
        public void onStopAsyncComplete(ITPPlayer mp) {
            // Counterpart of stopAsync: the user listener learns of completion on the callback
            // looper.
            postCallback(new Runnable() {
                @Override
                public void run() {
                    mPlayerListeners.onStopAsyncComplete(TPPlayer.this);
                }
            });
        }

        @Override
        public void onSeekComplete(ITPPlayer mp, final long currentPositionMS) {
            // The position captured when native code reports the seek is what the listener
            // receives, even if playback has moved on by the time the runnable runs.
            postCallback(new Runnable() {
                @Override
                public void run() {
                    mPlayerListeners.onSeekComplete(TPPlayer.this, currentPositionMS);
                }
            });
        }

        @Override
        public void onVideoSizeChanged(ITPPlayer mp, final int width, final int height) {
            // Width and height are captured as a pair, so the listener receives one consistent
            // size.
            postCallback(new Runnable() {
                @Override
                public void run() {
                    mPlayerListeners.onVideoSizeChanged(TPPlayer.this, width, height);
                }
            });
        }

        @Override
        public void onVideoFrameOut(ITPPlayer mp, final TPVideoFrameBuffer tpVideoFrameBuffer) {
            // Called directly rather than posted, so the listener runs on the delivering thread
            // and must not block it. This handler passes on mp as received, not TPPlayer.this.
            mPlayerListeners.onVideoFrameOut(mp, tpVideoFrameBuffer);
        }

        @Override
        public void onAudioFrameOut(ITPPlayer mp, final TPAudioFrameBuffer tpAudioFrameBuffer) {
            // Same as video frames: synchronous, on the delivering thread, with mp passed through
            // unchanged.
            mPlayerListeners.onAudioFrameOut(mp, tpAudioFrameBuffer);
        }

        @Override
        public void onInfo(ITPPlayer mp, final int infoId, final TPOnInfoParam infoParam) {
            // infoId and infoParam are captured together, so each posted event keeps its own pair.
            postCallback(new Runnable() {
                @Override
                public void run() {
                    mPlayerListeners.onInfo(TPPlayer.this, infoId, infoParam);
                }
            });
        }

        @Override
        public void onStateChanged(ITPPlayer mp, final int oldState, final int newState) {
            // Both states are captured when native code reports the change, so queued transitions
            // reach the listener in post order with their original values.
            postCallback(new Runnable() {
                @Override
                public void run() {
                    mPlayerListeners.onStateChanged(TPPlayer.this, oldState, newState);
                }
            });
        }

        @Override
        public void onSnapshotSuccess(ITPPlayer player, final long elapsedTimeMS, final long flags, final TPVideoFrameBuffer tpVideoFrameBuffer) {
            // The frame buffer is held by the runnable until it runs on the callback looper.
            postCallback(new Runnable() {
                @Override
                public void run() {
                    mPlayerListeners.onSnapshotSuccess(TPPlayer.this, elapsedTimeMS, flags, tpVideoFrameBuffer);
                }
            });
        }

        @Override
        public void onSnapshotFailed(ITPPlayer player, final long elapsedTimeMS, final TPError error) {
            // Failure events use the same thread switch as success events, so a listener sees both
            // on one looper.
            postCallback(new Runnable() {
                @Override
                public void run() {
                    mPlayerListeners.onSnapshotFailed(TPPlayer.this, elapsedTimeMS, error);
                }
            });
        }

        @Override
        public void onSubtitleDataOut(ITPPlayer mp, TPSubtitleData tpSubtitleData) {
            // Not posted, so subtitle data reaches the listener on the delivering thread, with mp
            // passed unchanged.
            mPlayerListeners.onSubtitleDataOut(mp, tpSubtitleData);
        }

        @Override
        public void onDebugTrackingInfo(ITPPlayer mp, final TPDebugTrackingInfo tpDebugTrackingInfo) {
            // Debug tracking info is switched to the callback looper, like the lifecycle events.
            postCallback(new Runnable() {
                @Override
                public void run() {
                    mPlayerListeners.onDebugTrackingInfo(TPPlayer.this, tpDebugTrackingInfo);
                }
            });
        }

        @Override
        public void onMediaAssetExpire(ITPPlayer mp, final ITPMediaAssetRequest request) {
            // The request object is captured and handed to the listener on the callback looper.
            postCallback(new Runnable() {
                @Override
                public void run() {
                    mPlayerListeners.onMediaAssetExpire(TPPlayer.this, request);
                }
            });
        }

        @Override
        public long onGetRemainTimeBeforePlayMs(ITPPlayer mp)
        {
            // Must answer native code immediately, so it calls the stored listener synchronously
            // instead of posting. Listeners receive TPPlayer.this here.
            return mPlayerListeners.onGetRemainTimeBeforePlayMs(TPPlayer.this);
        }
    }

    /**
     * set the listener to native
     */
    private void setListenersToNative() {
        // All registrations share one try block, so a link failure at any step skips the rest. The
        // failure is logged, not thrown, so construction still completes.
        try {
            //apply IOnVideoFrameOutListener to native
            native_setOnVideoFrameOutListener(mSwitchThreadListeners);
            //apply IOnAudioFrameOutListener to native
            native_setOnAudioFrameOutListener(mSwitchThreadListeners);
            //apply IOnSubtitleDataOutListener to native
            native_setOnSubtitleDataOutListener(mSwitchThreadListeners);
            //apply IOnGetRemainTimeBeforePlayListener to native
            native_setOnGetRemainTimeBeforePlayListener(mSwitchThreadListeners);

            //apply IOnPreparedListener to native
            native_setOnPreparedListener(mSwitchThreadListeners);
            //apply IOnInfoListener to native
            native_setOnInfoListener(mSwitchThreadListeners);
            //apply IOnErrorListener to native
            native_setOnErrorListener(mSwitchThreadListeners);
            //apply IOnCompletionListener to native
            native_setOnCompletionListener(mSwitchThreadListeners);
            //apply IOnDebugTrackingInfoListener to native
            native_setOnDebugTrackingInfoListener(mSwitchThreadListeners);

            //apply IOnSeekCompleteListener to native
            native_setOnSeekCompleteListener(mSwitchThreadListeners);
            //apply IOnVideoSizeChangedListener to native
            native_setOnVideoSizeChangedListener(mSwitchThreadListeners);

            //apply IOnSnapshotListener to native
            native_setOnSnapshotListener(mSwitchThreadListeners);

            //apply IOnStopAsyncCompleteListener to native
            native_setOnStopAsyncCompleteListener(mSwitchThreadListeners);

            //apply IOnStateChangedListener to native
            native_setOnStateChangedListener(mSwitchThreadListeners);

            //apply IOnMediaAssetExpireListener to native
            native_setOnMediaAssetExpireListener(mSwitchThreadListeners);

        } catch (UnsatisfiedLinkError e) {
            // A link failure here leaves later listener types unregistered; the player object is
            // still returned.
            String errInfo = "failed to set inner listener " + (e.getMessage() == null ? "" : e.getMessage());
            TPLogUtil.e(TAG, errInfo);
        }
    }

    /**
     * set native player context
     */
    private void setTPPlayerContext(long TPPlayerContext)
    {
        // The write lock makes the handle update exclusive with readers in getTPPlayerContext. The
        // assignment cannot throw, so the unlock is always reached.
        mReadWriteLock.writeLock().lock();
        mTPPlayerContext = TPPlayerContext;
        mReadWriteLock.writeLock().unlock();
    }

    private long getTPPlayerContext()
    {
        // The read lock lets many readers proceed at once while they wait out any writer in
        // setTPPlayerContext.
        mReadWriteLock.readLock().lock();
        long context = mTPPlayerContext;
        mReadWriteLock.readLock().unlock();
        return context;
    }

    private void initCallbackHandler(Looper looper) {
        // A null looper falls back to the constructing thread's Looper, which is the case for both
        // shorter constructors.
        if (looper == null) {
            mCallbackHandler = new EventHandler();
        } else {
            mCallbackHandler = new EventHandler(looper);
        }
    }
}

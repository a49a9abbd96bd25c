/*
 * Wraps one TVK media player behind many narrow player interfaces and forwards nearly every call
 * straight to it. The constructor builds that player in one of three ways. It can wrap a direct
 * player in a dynamic proxy that gets a new worker HandlerThread, create the player on that
 * thread's Looper, or create a plain player with no extra thread. Any worker thread created here
 * is quit in release(). The view passed in is also kept in a field, so the surface-texture methods
 * act on the view directly, and setVideoView updates both that field and the player. Lifecycle
 * calls such as create, open, start, pause, stop and release are bracketed by trace sections.
 */
package com.tencent.qqlive.modules.vb.playerplugin.impl;

import android.content.Context;
import android.os.HandlerThread;
import android.view.ViewGroup;

import com.tencent.qqlive.modules.vb.vmtplayer.impl.utils.VMTPlayerTraceUtils;
import com.tencent.qqlive.tvkplayer.api.ITVKMediaPlayer;
import com.tencent.qqlive.tvkplayer.api.ITVKPlayerEventListener;
import com.tencent.qqlive.tvkplayer.api.ITVKReportEventListener;
import com.tencent.qqlive.tvkplayer.api.TVKAudioEffectInfo;
import com.tencent.qqlive.tvkplayer.api.TVKPlayerVideoInfo;
import com.tencent.qqlive.tvkplayer.api.TVKProperties;
import com.tencent.qqlive.tvkplayer.api.TVKSDKMgr;
import com.tencent.qqlive.tvkplayer.api.TVKTrackInfo;
import com.tencent.qqlive.tvkplayer.api.TVKUserInfo;
import com.tencent.qqlive.tvkplayer.api.postprocess.ITVKAudioFxProcessor;
import com.tencent.qqlive.tvkplayer.api.postprocess.ITVKPostProcessor;
import com.tencent.qqlive.tvkplayer.api.postprocess.ITVKVideoFxProcessor;
import com.tencent.qqlive.tvkplayer.api.render.ITVKVideoViewBase;
import com.tencent.qqlive.tvkplayer.api.richmedia.sync.ITVKRichMediaSynchronizer;

import audiotrack.AudioTrackController;
import app.capture.ImageCapturer;
import definition.DefinitionSwitcher;
import display.DisplaySettings;
import download.DownloadController;
import app.player.effect.PostProcessHost;
import listener.PlayerListenerSetter;
import loop.LoopbackPlayer;
import app.playerevents.PlayerController;
import playerproxy.HandlerInvocation;
import playerproxy.MediaPlayerApi;
import playerproxy.MediaPlayerDelegate;
import report.ReportHandler;
import richmedia.RichMediaProvider;
import player.seek.SeekPlayer;
import surface.SurfaceTextureHolder;
import track.TrackSelector;

import java.lang.reflect.Proxy;

/**
 * Each implemented interface exposes one slice of the same wrapped player. Every interface method
 * here acts on the single mediaPlayer instance, or on videoView for the surface-texture methods,
 * so callers holding different interfaces still drive one player.
 */
public class MediaPlayerWrapper implements PlayerListenerSetter, TrackSelector, PostProcessHost,
        SurfaceTextureHolder, ReportHandler, DownloadController, DefinitionSwitcher, SeekPlayer, VMTPlayerInfoProvider, LoopbackPlayer,
        PlayerController,
        ImageCapturer, RichMediaProvider, AudioTrackController, DisplaySettings {

    /**
     * Assigned once in the constructor. It is either the dynamic proxy from createProxiedPlayer or
     * a player returned by the SDK factory.
     */
    private final ITVKMediaPlayer mediaPlayer;
    /**
     * This is the view given at construction or through setVideoView, and only the surface-texture
     * methods read it. getVideoView and getTVKVideoView ask the player instead, so the two can
     * differ if the player swaps views on its own.
     */
    private ITVKVideoViewBase videoView;
    /**
     * Non-null only when a worker thread was started, which happens on the proxy path or when
     * useWorkerThread is true, and release() sets it back to null. It is volatile so a release()
     * on another thread sees the value written during construction.
     */
    private volatile HandlerThread workerThread;


    /**
     * useProxy takes precedence: when it is true a worker thread is always created and
     * useWorkerThread is ignored; only when it is false does useWorkerThread decide between a
     * Looper-bound player and a plain one.
     */
    public MediaPlayerWrapper(Context context, ITVKVideoViewBase tvkVideoViewBase,
                              boolean useWorkerThread, boolean useProxy) {
        this.videoView = tvkVideoViewBase;
        VMTPlayerTraceUtils.beginSection("createMediaPlayer");
        mediaPlayer = createPlayer(context, tvkVideoViewBase, useWorkerThread, useProxy);
        VMTPlayerTraceUtils.endSection();
    }

    /**
     * The real player is created without a Looper here; the worker thread is handed only to
     * HandlerInvocation, which receives every call made through the returned proxy and the
     * delegate that holds the real player.
     */
    private ITVKMediaPlayer createProxiedPlayer(Context context, ITVKVideoViewBase videoView) {
        workerThread = createWorkerThread();
        ITVKMediaPlayer tvkMediaPlayer = TVKSDKMgr.getProxyFactory()
                .createMediaPlayer(context.getApplicationContext(), videoView);
        VMTPlayerTraceUtils.beginSection("createMediaPlayerProxy");
        MediaPlayerDelegate mediaPlayerDelegate = new MediaPlayerDelegate(tvkMediaPlayer);
        // The proxy implements only MediaPlayerApi, so this cast succeeds only if MediaPlayerApi
        // is a subtype of ITVKMediaPlayer; otherwise it throws ClassCastException at construction.
        ITVKMediaPlayer mediaPlayerApi = (ITVKMediaPlayer) Proxy.newProxyInstance(
                MediaPlayerDelegate.class.getClassLoader(),
                new Class[]{MediaPlayerApi.class},
                new HandlerInvocation(mediaPlayerDelegate, workerThread));
        VMTPlayerTraceUtils.endSection();
        return mediaPlayerApi;
    }


    @Override
    public void addPlayerEventListener(ITVKPlayerEventListener listener) {
        mediaPlayer.addPlayerEventListener(listener);
    }

    @Override
    public void addReportEventListener(ITVKReportEventListener listener) {
        mediaPlayer.addReportEventListener(listener);
    }

    @Override
    public void addTrack(int position, String path, TVKPlayerVideoInfo videoInfo) throws IllegalArgumentException {
        mediaPlayer.addTrack(position, path, videoInfo);
    }

    /**
     * Returns the player's current view, not the videoView field; it is the same call as
     * getTVKVideoView.
     */
    public ITVKVideoViewBase getVideoView() {
        return mediaPlayer.getVideoView();
    }

    public void saveReport() {
        mediaPlayer.saveReport();
    }

    @Override
    public int captureImageInTime(int width, int height) throws IllegalStateException, IllegalArgumentException, IllegalAccessException {
        return mediaPlayer.captureImageInTime(width, height);
    }

    @Override
    public void connectPostProcessor(ITVKPostProcessor iTVKPostProcessor) throws IllegalStateException {
        mediaPlayer.connectPostProcessor(iTVKPostProcessor);
    }

    @Override
    public void deselectTrack(int trackIndex) throws IllegalStateException, IllegalArgumentException {
        mediaPlayer.deselectTrack(trackIndex);
    }

    @Override
    public void disconnectPostProcessor(ITVKPostProcessor iTVKPostProcessor) throws IllegalStateException {
        mediaPlayer.disconnectPostProcessor(iTVKPostProcessor);
    }

    @Override
    public TVKAudioEffectInfo[] getAudioEffectInfoList() {
        // Returns null when the player has no audio effect processor, rather than an empty array.
        // The processor is fetched twice, once for the check and once for the call.
        return (mediaPlayer.getAudioFxProcessor() != null) ? mediaPlayer.getAudioFxProcessor().getSupportedAudioEffectInfo() : null;
    }

    @Override
    public ITVKAudioFxProcessor getAudioFxProcessor() {
        return mediaPlayer.getAudioFxProcessor();
    }

    @Override
    public int getBufferPercent() {
        return mediaPlayer.getBufferPercent();
    }

    @Override
    public long getCurrentPosition() {
        return mediaPlayer.getCurrentPosition();
    }

    @Override
    public String getDCLReportInfo() {
        // Maps to the player's getAllDCLReportInfos, which combines every report entry into a
        // single string.
        return mediaPlayer.getAllDCLReportInfos();
    }

    @Override
    public long getDuration() {
        return mediaPlayer.getDuration();
    }

    @Override
    public long getPlayedTime() {
        return mediaPlayer.getPlayedTime();
    }

    @Override
    public ITVKRichMediaSynchronizer getRichMediaSynchronizer() throws IllegalStateException {
        return mediaPlayer.getRichMediaSynchronizer();
    }

    @Override
    public ITVKVideoViewBase getTVKVideoView() {
        return mediaPlayer.getVideoView();
    }

    @Override
    public TVKTrackInfo[] getTrackInfo() {
        return mediaPlayer.getTrackInfo();
    }

    @Override
    public ITVKVideoFxProcessor getVideoFxProcessor() {
        return mediaPlayer.getVideoFxProcessor();
    }

    /**
     * Maps to the player's isPaused; the name differs only because of the implemented interface.
     */
    @Override
    public boolean isPausing() {
        return mediaPlayer.isPaused();
    }

    @Override
    public boolean isPlaying() {
        return mediaPlayer.isPlaying();
    }

    @Override
    public void onClickPause(ViewGroup viewGroup) {
        VMTPlayerTraceUtils.beginSection("player_onClickPause");
        mediaPlayer.onClickPause(viewGroup);
        VMTPlayerTraceUtils.endSection();
    }

    @Override
    public void onRealTimeInfoChange(int type, Object data) throws IllegalArgumentException {
        mediaPlayer.onRealTimeInfoChange(type, data);
    }

    @Override
    public void openMediaPlayer(Context context, TVKUserInfo tvkUserInfo, TVKPlayerVideoInfo tvkPlayerVideoInfo) {
        VMTPlayerTraceUtils.beginSection("openMediaPlayer");
        mediaPlayer.openMediaPlayer(context, tvkUserInfo, tvkPlayerVideoInfo);
        VMTPlayerTraceUtils.endSection();
    }

    @Override
    public void pause() {
        VMTPlayerTraceUtils.beginSection("player_pause");
        mediaPlayer.pause();
        VMTPlayerTraceUtils.endSection();
    }

    @Override
    public void pauseDownload() {
        mediaPlayer.pauseDownload();
    }

    @Override
    public void refreshPlayer() {
        mediaPlayer.refreshPlayer();
    }

    /**
     * The player is released first and the worker thread is quit only after that call returns.
     * Clearing the field makes a second release() skip the thread step, though it still calls
     * mediaPlayer.release() again.
     */
    @Override
    public void release() {
        VMTPlayerTraceUtils.beginSection("player-release");
        mediaPlayer.release();
        if (workerThread != null) {
            // quitSafely lets messages already due on the thread's queue run before the Looper
            // stops, and it drops messages scheduled for later.
            workerThread.quitSafely();
            workerThread = null;
        }
        VMTPlayerTraceUtils.endSection();
    }

    @Override
    public void releaseSurfaceTexture() {
        // Reads the field once into a local so the null check and the call use the same view even
        // if setVideoView runs in between.
        ITVKVideoViewBase view = this.videoView;
        if (view != null) {
            view.releaseSurfaceTexture();
        }
    }

    @Override
    public void removePlayerEventListener(ITVKPlayerEventListener listener) {
        mediaPlayer.removePlayerEventListener(listener);
    }

    @Override
    public void removeReportEventListener(ITVKReportEventListener listener) {
        mediaPlayer.removeReportEventListener(listener);
    }

    @Override
    public void resumeDownload() {
        mediaPlayer.resumeDownload();
    }

    @Override
    public boolean resumeSurfaceTexture() {
        ITVKVideoViewBase view = this.videoView;
        if (view != null) {
            return view.resumeSurfaceTexture();
        }
        // With no view this reports true, while storeSurfaceTexture reports false in the same
        // case, so callers must not treat the two results alike.
        return true;
    }

    /**
     * Takes a long position, unlike seekTo and seekToAccuratePos, which take an int.
     */
    @Override
    public void seekForLive(long seekPosition) {
        mediaPlayer.seekForLive(seekPosition);
    }

    @Override
    public void seekTo(int seekPosition) {
        mediaPlayer.seekTo(seekPosition);
    }

    @Override
    public void seekToAccuratePos(int seekPosition) {
        mediaPlayer.seekToAccuratePos(seekPosition);
    }

    @Override
    public void selectTrack(int trackIndex) throws IllegalStateException, IllegalArgumentException {
        mediaPlayer.selectTrack(trackIndex);
    }

    @Override
    public void setAlignment(int alignment) {
        mediaPlayer.setAlignment(alignment);
    }

    @Override
    public void setAudioGainRatio(float gainRatio) {
        mediaPlayer.setAudioGainRatio(gainRatio);
    }

    /**
     * Range overload: startPos and endPos are passed through unchanged, and the single-argument
     * setLoopback below forwards only the flag.
     */
    @Override
    public void setLoopback(boolean loopback, long startPos, long endPos) {
        mediaPlayer.setLoopback(loopback, startPos, endPos);
    }

    @Override
    public void setNextPlayerVideoInfo(TVKPlayerVideoInfo tvkPlayerVideoInfo) {
        mediaPlayer.setNextPlayerVideoInfo(tvkPlayerVideoInfo);
    }

    @Override
    public void setOnCaptureImageListener(ITVKMediaPlayer.OnCaptureImageListener onCaptureImageListener) {
        mediaPlayer.setOnCaptureImageListener(onCaptureImageListener);
    }

    @Override
    public void setOnCompletionListener(ITVKMediaPlayer.OnCompletionListener onCompletionListener) {
        mediaPlayer.setOnCompletionListener(onCompletionListener);
    }

    @Override
    public void setOnErrorListener(ITVKMediaPlayer.OnErrorListener onErrorListener) {
        mediaPlayer.setOnErrorListener(onErrorListener);
    }

    @Override
    public void setOnGetUserInfoListener(ITVKMediaPlayer.OnGetUserInfoListener onGetUserInfoListener) {
        mediaPlayer.setOnGetUserInfoListener(onGetUserInfoListener);
    }

    @Override
    public void setOnInfoListener(ITVKMediaPlayer.OnInfoListener onInfoListener) {
        mediaPlayer.setOnInfoListener(onInfoListener);
    }

    @Override
    public void setOnNetVideoInfoListener(ITVKMediaPlayer.OnNetVideoInfoListener onNetVideoInfoListener) {
        mediaPlayer.setOnNetVideoInfoListener(onNetVideoInfoListener);
    }

    @Override
    public void setOnPermissionTimeoutListener(ITVKMediaPlayer.OnPermissionTimeoutListener onPermissionTimeoutListener) {
        mediaPlayer.setOnPermissionTimeoutListener(onPermissionTimeoutListener);
    }

    @Override
    public void setOnSeekCompleteListener(ITVKMediaPlayer.OnSeekCompleteListener onSeekCompleteListener) {
        mediaPlayer.setOnSeekCompleteListener(onSeekCompleteListener);
    }

    @Override
    public void setOnVideoPreparedListener(ITVKMediaPlayer.OnVideoPreparedListener onVideoPreparedListener) {
        mediaPlayer.setOnVideoPreparedListener(onVideoPreparedListener);
    }

    @Override
    public void setOnVideoPreparingListener(ITVKMediaPlayer.OnVideoPreparingListener onVideoPreparingListener) {
        mediaPlayer.setOnVideoPreparingListener(onVideoPreparingListener);
    }

    @Override
    public void setOnVideoSizeChangedListener(ITVKMediaPlayer.OnVideoSizeChangedListener onVideoSizeChangedListener) {
        mediaPlayer.setOnVideoSizeChangedListener(onVideoSizeChangedListener);
    }

    @Override
    public boolean setOutputMute(boolean outputMute) {
        // Returns whatever the player reports for the mute request, not simply the outputMute
        // argument.
        boolean isOutputMute = mediaPlayer.setOutputMute(outputMute);
        return isOutputMute;
    }

    @Override
    public void setPlaySpeedRatio(float speedRatio) {
        mediaPlayer.setPlaySpeedRatio(speedRatio);
    }

    @Override
    public void setXYaxis(int scale) {
        mediaPlayer.setXYaxis(scale);
    }

    @Override
    public void start() {
        VMTPlayerTraceUtils.beginSection("player_start");
        mediaPlayer.start();
        VMTPlayerTraceUtils.endSection();
    }

    @Override
    public void stop() {
        VMTPlayerTraceUtils.beginSection("player_stop");
        mediaPlayer.stop();
        VMTPlayerTraceUtils.endSection();
    }

    @Override
    public boolean storeSurfaceTexture() {
        ITVKVideoViewBase view = this.videoView;
        if (view != null) {
            return view.storeSurfaceTexture();
        }
        return false;
    }

    @Override
    public void switchDefinition(TVKUserInfo tvkUserInfo, TVKPlayerVideoInfo tvkPlayerVideoInfo) throws IllegalStateException, IllegalArgumentException {
        mediaPlayer.switchDefinition(tvkUserInfo, tvkPlayerVideoInfo);
    }

    @Override
    public void switchDefinitionWithReopen(TVKUserInfo tvkUserInfo, TVKPlayerVideoInfo tvkPlayerVideoInfo) throws IllegalStateException, IllegalArgumentException {
        mediaPlayer.switchDefinitionWithReopen(tvkUserInfo, tvkPlayerVideoInfo);
    }

    @Override
    public void updateReportParam(TVKProperties tvkProperties) {
        mediaPlayer.updateReportParam(tvkProperties);
    }

    @Override
    public void updateUserInfo(TVKUserInfo tvkUserInfo) {
        mediaPlayer.updateUserInfo(tvkUserInfo);
    }

    @Override
    public void updateVideoUrl(String url) {
        mediaPlayer.updateVideoUrl(url);
    }

    @Override
    public void updateVrReportParam(TVKProperties tvkProperties) {
        mediaPlayer.updateVrReportParam(tvkProperties);
    }

    @Override
    public void setLoopback(boolean loopback) {
        mediaPlayer.setLoopback(loopback);
    }

    /**
     * With useWorkerThread the player is bound to the new thread's Looper and the thread is stored
     * for release(); otherwise no thread is started and workerThread stays null.
     */
    private ITVKMediaPlayer createPlayerOnWorkerThread(Context context, ITVKVideoViewBase tvkVideoViewBase, boolean useWorkerThread) {
        if (useWorkerThread) {
            workerThread = createWorkerThread();
            // createWorkerThread starts the thread before returning, so getLooper() here has a
            // Looper to return.
            return TVKSDKMgr.getProxyFactory().createMediaPlayer(context.getApplicationContext(), tvkVideoViewBase, workerThread.getLooper());
        } else {
            return TVKSDKMgr.getProxyFactory().createMediaPlayer(context.getApplicationContext(), tvkVideoViewBase);
        }
    }

    /**
     * Chooses how the player is built. For example, (useWorkerThread=false, useProxied=true) still
     * starts a thread through createProxiedPlayer, while (true, false) binds the player to a new
     * thread's Looper.
     */
    private ITVKMediaPlayer createPlayer(Context context, ITVKVideoViewBase tvkVideoViewBase,
                                         boolean useWorkerThread, boolean useProxied) {
        if (useProxied) {
            return createProxiedPlayer(context, tvkVideoViewBase);
        } else {
            return createPlayerOnWorkerThread(context, tvkVideoViewBase, useWorkerThread);
        }

    }

    /**
     * Updates both the field and the player so the surface-texture methods and the player refer to
     * the same view afterwards.
     */
    public void setVideoView(ITVKVideoViewBase videoView) {
        this.videoView = videoView;
        mediaPlayer.updatePlayerVideoView(videoView);
    }

    /**
     * Public and static, so threads created by other callers are not tracked here; release() only
     * quits the thread stored in this instance's field.
     */
    public static HandlerThread createWorkerThread() {
        VMTPlayerTraceUtils.beginSection("create_TVKMediaPlayerWorkerThread");
        HandlerThread workerThread = new HandlerThread("TVKMediaPlayerWorkerThread");
        // The thread must be started before its Looper can be handed to the player or the proxy
        // handler.
        workerThread.start();
        VMTPlayerTraceUtils.endSection();
        return workerThread;
    }

}

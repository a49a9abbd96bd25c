package com.tencent.qqlive.tvkplayer.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.qqlive.tvkplayer.api.postprocess.ITVKAudioFxProcessor;
import com.tencent.qqlive.tvkplayer.api.postprocess.ITVKPostProcessor;
import com.tencent.qqlive.tvkplayer.api.postprocess.ITVKVideoFxProcessor;
import com.tencent.qqlive.tvkplayer.api.render.ITVKDrawableContainer;
import com.tencent.qqlive.tvkplayer.api.render.ITVKVideoViewBase;
import com.tencent.qqlive.tvkplayer.api.richmedia.sync.ITVKRichMediaSynchronizer;
import com.tencent.qqlive.tvkplayer.api.subtitle.ITVKSubtitleRendererController;
import com.tencent.qqlive.tvkplayer.api.vinfo.TVKNetVideoInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in engine for the TVK player SDK (not served by any registry), handed out by TVKSDKMgr's
 * proxy factory. It decodes and draws nothing: it keeps the state a player has (the opened video,
 * playing/paused, the position running with the clock and speed, loopback, mute, listeners) and
 * calls the listeners the way the engine does (preparing, then prepared on the main looper, seek
 * complete).
 */
public class TVKMediaPlayerStandIn implements ITVKMediaPlayer {
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final List<ITVKPlayerEventListener> playerEventListeners = new ArrayList<>();
    private final List<ITVKReportEventListener> reportEventListeners = new ArrayList<>();
    private ITVKVideoViewBase videoView;
    private TVKPlayerVideoInfo videoInfo;
    private boolean playing;
    private boolean paused;
    private boolean loopback;
    private boolean outputMute;
    private float speedRatio = 1f;
    private long positionMs;
    private long startedAtMs;
    private OnAdClickedListener onAdClickedListener;
    private OnAdCustomCommandListener onAdCustomCommandListener;
    private OnAudioFrameOutListener onAudioFrameOutListener;
    private OnCaptureImageListener onCaptureImageListener;
    private OnCompletionListener onCompletionListener;
    private OnErrorListener onErrorListener;
    private OnGetUserInfoListener onGetUserInfoListener;
    private OnInfoListener onInfoListener;
    private OnLogoPositionListener onLogoPositionListener;
    private OnLoopBackChangedListener onLoopbackChangedListener;
    private OnMidAdListener onMidAdListener;
    private OnNetVideoInfoListener onNetVideoInfoListener;
    private OnPermissionTimeoutListener onPermissionTimeoutListener;
    private OnPostRollAdListener onPostRollAdListener;
    private OnPreAdListener onPreAdListener;
    private OnScrollAdListener onScrollAdListener;
    private OnSeekCompleteListener onSeekCompleteListener;
    private OnVideoFrameOutListener onVideoFrameOutListener;
    private OnVideoPreparedListener onVideoPreparedListener;
    private OnVideoPreparingListener onVideoPreparingListener;
    private OnVideoSizeChangedListener onVideoSizeChangedListener;

    public TVKMediaPlayerStandIn(ITVKVideoViewBase videoView) {
        this.videoView = videoView;
    }

    private void syncPosition() {
        if (playing) {
            long now = SystemClock.elapsedRealtime();
            positionMs += (long) ((now - startedAtMs) * speedRatio);
            startedAtMs = now;
        }
    }

    private void seekToPosition(long position) {
        positionMs = Math.max(position, 0);
        startedAtMs = SystemClock.elapsedRealtime();
        if (onSeekCompleteListener != null) {
            onSeekCompleteListener.onSeekComplete(this);
        }
    }

    @Override
    public void addPlayerEventListener(ITVKPlayerEventListener listener) {
        playerEventListeners.add(listener);
    }

    @Override
    public void addReportEventListener(ITVKReportEventListener listener) {
        reportEventListeners.add(listener);
    }

    @Override
    public void addTrack(int type, String path, String label) {
    }

    @Override
    public int captureImageInTime(int width, int height) {
        // Nothing is drawn, so there is no frame to capture.
        if (onCaptureImageListener != null) {
            onCaptureImageListener.onCaptureImageFailed(this, 0, -1);
        }
        return -1;
    }

    @Override
    public void connectPostProcessor(ITVKPostProcessor postProcessor) {
    }

    @Override
    public void deselectTrack(int trackIndex) {
    }

    @Override
    public void disconnectPostProcessor(ITVKPostProcessor postProcessor) {
    }

    @Override
    public long getAdCurrentPosition() {
        return 0;
    }

    @Override
    public Object getAdStatus() {
        return null;
    }

    @Override
    public String getAllDCLReportInfos() {
        return null;
    }

    @Override
    public ITVKAudioFxProcessor getAudioFxProcessor() {
        return null;
    }

    @Override
    public long getAvailablePositionMs() {
        return 0;
    }

    @Override
    public int getBufferPercent() {
        return 0;
    }

    @Override
    public TVKNetVideoInfo getCurNetVideoInfo() {
        return null;
    }

    @Override
    public long getCurrentPosition() {
        syncPosition();
        return positionMs;
    }

    @Override
    public int getDownloadSpeed(int duration) {
        return 0;
    }

    @Override
    public long getDuration() {
        return videoInfo == null ? 0 : videoInfo.getSkipEndPositionMs();
    }

    @Override
    public String getHlsTagInfo(String tag) {
        return null;
    }

    @Override
    public boolean getOutputMute() {
        return outputMute;
    }

    @Override
    public long getPlayedTime() {
        return getCurrentPosition();
    }

    @Override
    public ITVKRichMediaSynchronizer getRichMediaSynchronizer() {
        return null;
    }

    @Override
    public int getSelectedTrack(int trackType) {
        return 0;
    }

    @Override
    public String getStreamDumpInfo() {
        return null;
    }

    @Override
    public ITVKSubtitleRendererController getSubtitleRendererController() {
        return null;
    }

    @Override
    public ITVKDrawableContainer getTVKVideoView() {
        return videoView;
    }

    @Override
    public TVKTrackInfo[] getTrackInfo() {
        return new TVKTrackInfo[0];
    }

    @Override
    public ITVKVideoFxProcessor getVideoFxProcessor() {
        return null;
    }

    @Override
    public int getVideoHeight() {
        return 0;
    }

    @Override
    public int getVideoRotation() {
        return 0;
    }

    @Override
    public ITVKVideoViewBase getVideoView() {
        return videoView;
    }

    @Override
    public int getVideoWidth() {
        return 0;
    }

    @Override
    public boolean isLoopBack() {
        return loopback;
    }

    @Override
    public boolean isPaused() {
        return paused;
    }

    @Override
    public boolean isPlaying() {
        return playing;
    }

    @Override
    public void onClickPause() {
        pause();
    }

    @Override
    public boolean onKeyEvent(KeyEvent keyEvent) {
        return false;
    }

    @Override
    public void onRealTimeInfoChange(int type, Object data) {
    }

    @Override
    public void onSkipAdResult(boolean success) {
    }

    @Override
    public boolean onTouchEvent(View view, MotionEvent motionEvent) {
        return false;
    }

    @Override
    public void openMediaPlayer(Context context, TVKUserInfo userInfo, TVKPlayerVideoInfo videoInfo) {
        this.videoInfo = videoInfo;
        this.positionMs = videoInfo == null ? 0 : videoInfo.getSkipStartPositionMs();
        this.playing = false;
        this.paused = false;
        OnVideoPreparingListener preparing = onVideoPreparingListener;
        if (preparing != null) {
            preparing.onVideoPreparing(this);
        }
        // Nothing is decoded: the media counts as prepared as soon as it is opened.
        mainHandler.post(() -> {
            if (this.videoInfo == videoInfo && onVideoPreparedListener != null) {
                onVideoPreparedListener.onVideoPrepared(this);
            }
        });
    }

    @Override
    public void pause() {
        syncPosition();
        playing = false;
        paused = true;
    }

    @Override
    public void pauseDownload() {
    }

    @Override
    public void refreshPlayer() {
    }

    @Override
    public void refreshPlayerWithReopen() {
    }

    @Override
    public void release() {
        stop();
        playerEventListeners.clear();
        reportEventListeners.clear();
    }

    @Override
    public void removePlayerEventListener(ITVKPlayerEventListener listener) {
        playerEventListeners.remove(listener);
    }

    @Override
    public void removeReportEventListener(ITVKReportEventListener listener) {
        reportEventListeners.remove(listener);
    }

    @Override
    public void resumeDownload() {
    }

    @Override
    public void saveReport() {
    }

    @Override
    public void seekForLive(long seekPosition) {
        seekToPosition(seekPosition);
    }

    @Override
    public void seekTo(int seekPosition) {
        seekToPosition(seekPosition);
    }

    @Override
    public void seekToAccuratePos(int seekPosition) {
        seekToPosition(seekPosition);
    }

    @Override
    public void seekToAccuratePosFast(int seekPosition) {
        seekToPosition(seekPosition);
    }

    @Override
    public void selectTrack(int trackIndex) {
    }

    @Override
    public void setAlignment(int alignment) {
    }

    @Override
    public void setAudioGainRatio(float gainRatio) {
    }

    @Override
    public void setDisplayOffset(float dx, float dy) {
    }

    @Override
    public void setDisplayScale(float scaleX) {
    }

    @Override
    public void setLoopback(boolean loopback, long startPos, long endPos) {
        this.loopback = loopback;
    }

    @Override
    public void setNextLoopVideoInfo(TVKPlayerVideoInfo playerVideoInfo, String videoUrl) {
    }

    @Override
    public void setNextPlayerVideoInfo(TVKPlayerVideoInfo videoInfo) {
    }

    @Override
    public void setOnAdClickedListener(OnAdClickedListener listener) {
        this.onAdClickedListener = listener;
    }

    @Override
    public void setOnAdCustomCommandListener(OnAdCustomCommandListener listener) {
        this.onAdCustomCommandListener = listener;
    }

    @Override
    public void setOnAudioFrameOutListener(OnAudioFrameOutListener listener) {
        this.onAudioFrameOutListener = listener;
    }

    @Override
    public void setOnCaptureImageListener(OnCaptureImageListener listener) {
        this.onCaptureImageListener = listener;
    }

    @Override
    public void setOnCompletionListener(OnCompletionListener listener) {
        this.onCompletionListener = listener;
    }

    @Override
    public void setOnErrorListener(OnErrorListener listener) {
        this.onErrorListener = listener;
    }

    @Override
    public void setOnGetUserInfoListener(OnGetUserInfoListener listener) {
        this.onGetUserInfoListener = listener;
    }

    @Override
    public void setOnInfoListener(OnInfoListener listener) {
        this.onInfoListener = listener;
    }

    @Override
    public void setOnLogoPositionListener(OnLogoPositionListener listener) {
        this.onLogoPositionListener = listener;
    }

    @Override
    public void setOnLoopbackChangedListener(OnLoopBackChangedListener listener) {
        this.onLoopbackChangedListener = listener;
    }

    @Override
    public void setOnMidAdListener(OnMidAdListener listener) {
        this.onMidAdListener = listener;
    }

    @Override
    public void setOnNetVideoInfoListener(OnNetVideoInfoListener listener) {
        this.onNetVideoInfoListener = listener;
    }

    @Override
    public void setOnPermissionTimeoutListener(OnPermissionTimeoutListener listener) {
        this.onPermissionTimeoutListener = listener;
    }

    @Override
    public void setOnPostRollAdListener(OnPostRollAdListener listener) {
        this.onPostRollAdListener = listener;
    }

    @Override
    public void setOnPreAdListener(OnPreAdListener listener) {
        this.onPreAdListener = listener;
    }

    @Override
    public void setOnScrollAdListener(OnScrollAdListener listener) {
        this.onScrollAdListener = listener;
    }

    @Override
    public void setOnSeekCompleteListener(OnSeekCompleteListener listener) {
        this.onSeekCompleteListener = listener;
    }

    @Override
    public void setOnVideoFrameOutListener(OnVideoFrameOutListener listener) {
        this.onVideoFrameOutListener = listener;
    }

    @Override
    public void setOnVideoPreparedListener(OnVideoPreparedListener listener) {
        this.onVideoPreparedListener = listener;
    }

    @Override
    public void setOnVideoPreparingListener(OnVideoPreparingListener listener) {
        this.onVideoPreparingListener = listener;
    }

    @Override
    public void setOnVideoSizeChangedListener(OnVideoSizeChangedListener listener) {
        this.onVideoSizeChangedListener = listener;
    }

    @Override
    public boolean setOutputMute(boolean outputMute) {
        this.outputMute = outputMute;
        return true;
    }

    @Override
    public void setPlaySpeedRatio(float speedRatio) {
        syncPosition();
        this.speedRatio = speedRatio;
    }

    @Override
    public void setXYaxis(int scale) {
    }

    @Override
    public void skipAd() {
    }

    @Override
    public void start() {
        syncPosition();
        playing = true;
        paused = false;
        startedAtMs = SystemClock.elapsedRealtime();
    }

    @Override
    public void stop() {
        playing = false;
        paused = false;
        positionMs = 0;
        videoInfo = null;
    }

    @Override
    public void switchDefinition(String definition) {
    }

    @Override
    public void switchDefinitionWithReopen(TVKUserInfo userInfo, TVKPlayerVideoInfo videoInfo) {
    }

    @Override
    public void updatePlayerVideoView(ITVKDrawableContainer container) {
        videoView = container instanceof ITVKVideoViewBase ? (ITVKVideoViewBase) container : null;
    }

    @Override
    public void updateReportParam(TVKProperties properties) {
    }

    @Override
    public void updateUserInfo(TVKUserInfo userInfo) {
    }

    @Override
    public void updateVideoUrl(String url) {
    }

    @Override
    public void updateVrReportParam(TVKProperties properties) {
    }

    @Override
    public void addTrack(int position, String path, TVKPlayerVideoInfo videoInfo) {
    }

    @Override
    public void onClickPause(ViewGroup viewGroup) {
        pause();
    }

    @Override
    public void setDisplayScale(float scaleX, float scaleY, float interval) {
    }

    @Override
    public void switchDefinition(TVKUserInfo userInfo, TVKPlayerVideoInfo videoInfo) {
    }

    @Override
    public void setLoopback(boolean loopback) {
        this.loopback = loopback;
    }
}

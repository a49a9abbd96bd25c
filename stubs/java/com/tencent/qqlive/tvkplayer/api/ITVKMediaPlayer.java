package com.tencent.qqlive.tvkplayer.api;

import android.content.Context;
import android.graphics.Bitmap;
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

/**
 * Stand-in for ITVKMediaPlayer of the TVK player SDK (not served by any registry): the members the
 * player code calls. TVKSDKMgr's proxy factory hands out TVKMediaPlayerStandIn, which implements it.
 */
public interface ITVKMediaPlayer {
    void addPlayerEventListener(ITVKPlayerEventListener listener);

    void addReportEventListener(ITVKReportEventListener listener);

    void addTrack(int type, String path, String label);

    int captureImageInTime(int width, int height);

    void connectPostProcessor(ITVKPostProcessor postProcessor);

    void deselectTrack(int trackIndex);

    void disconnectPostProcessor(ITVKPostProcessor postProcessor);

    long getAdCurrentPosition();

    Object getAdStatus();

    String getAllDCLReportInfos();

    ITVKAudioFxProcessor getAudioFxProcessor();

    long getAvailablePositionMs();

    int getBufferPercent();

    TVKNetVideoInfo getCurNetVideoInfo();

    long getCurrentPosition();

    int getDownloadSpeed(int duration);

    long getDuration();

    String getHlsTagInfo(String tag);

    boolean getOutputMute();

    long getPlayedTime();

    ITVKRichMediaSynchronizer getRichMediaSynchronizer();

    int getSelectedTrack(int trackType);

    String getStreamDumpInfo();

    ITVKSubtitleRendererController getSubtitleRendererController();

    ITVKDrawableContainer getTVKVideoView();

    TVKTrackInfo[] getTrackInfo();

    ITVKVideoFxProcessor getVideoFxProcessor();

    int getVideoHeight();

    int getVideoRotation();

    ITVKVideoViewBase getVideoView();

    int getVideoWidth();

    boolean isLoopBack();

    boolean isPaused();

    boolean isPlaying();

    void onClickPause();

    boolean onKeyEvent(KeyEvent keyEvent);

    void onRealTimeInfoChange(int type, Object data);

    void onSkipAdResult(boolean success);

    boolean onTouchEvent(View view, MotionEvent motionEvent);

    void openMediaPlayer(Context context, TVKUserInfo userInfo, TVKPlayerVideoInfo videoInfo);

    void pause();

    void pauseDownload();

    void refreshPlayer();

    void refreshPlayerWithReopen();

    void release();

    void removePlayerEventListener(ITVKPlayerEventListener listener);

    void removeReportEventListener(ITVKReportEventListener listener);

    void resumeDownload();

    void saveReport();

    void seekForLive(long seekPosition);

    void seekTo(int seekPosition);

    void seekToAccuratePos(int seekPosition);

    void seekToAccuratePosFast(int seekPosition);

    void selectTrack(int trackIndex);

    void setAlignment(int alignment);

    void setAudioGainRatio(float gainRatio);

    void setDisplayOffset(float dx, float dy);

    void setDisplayScale(float scaleX);

    void setLoopback(boolean loopback, long startPos, long endPos);

    void setNextLoopVideoInfo(TVKPlayerVideoInfo playerVideoInfo, String videoUrl);

    void setNextPlayerVideoInfo(TVKPlayerVideoInfo videoInfo);

    void setOnAdClickedListener(OnAdClickedListener listener);

    void setOnAdCustomCommandListener(OnAdCustomCommandListener listener);

    void setOnAudioFrameOutListener(OnAudioFrameOutListener listener);

    void setOnCaptureImageListener(OnCaptureImageListener listener);

    void setOnCompletionListener(OnCompletionListener listener);

    void setOnErrorListener(OnErrorListener listener);

    void setOnGetUserInfoListener(OnGetUserInfoListener listener);

    void setOnInfoListener(OnInfoListener listener);

    void setOnLogoPositionListener(OnLogoPositionListener listener);

    void setOnLoopbackChangedListener(OnLoopBackChangedListener listener);

    void setOnMidAdListener(OnMidAdListener listener);

    void setOnNetVideoInfoListener(OnNetVideoInfoListener listener);

    void setOnPermissionTimeoutListener(OnPermissionTimeoutListener listener);

    void setOnPostRollAdListener(OnPostRollAdListener listener);

    void setOnPreAdListener(OnPreAdListener listener);

    void setOnScrollAdListener(OnScrollAdListener listener);

    void setOnSeekCompleteListener(OnSeekCompleteListener listener);

    void setOnVideoFrameOutListener(OnVideoFrameOutListener listener);

    void setOnVideoPreparedListener(OnVideoPreparedListener listener);

    void setOnVideoPreparingListener(OnVideoPreparingListener listener);

    void setOnVideoSizeChangedListener(OnVideoSizeChangedListener listener);

    boolean setOutputMute(boolean outputMute);

    void setPlaySpeedRatio(float speedRatio);

    void setXYaxis(int scale);

    void skipAd();

    void start();

    void stop();

    void switchDefinition(String definition);

    void switchDefinitionWithReopen(TVKUserInfo userInfo, TVKPlayerVideoInfo videoInfo);

    void updatePlayerVideoView(ITVKDrawableContainer container);

    void updateReportParam(TVKProperties properties);

    void updateUserInfo(TVKUserInfo userInfo);

    void updateVideoUrl(String url);

    void updateVrReportParam(TVKProperties properties);

    void addTrack(int position, String path, TVKPlayerVideoInfo videoInfo);

    void onClickPause(ViewGroup viewGroup);

    void setDisplayScale(float scaleX, float scaleY, float interval);

    void switchDefinition(TVKUserInfo userInfo, TVKPlayerVideoInfo videoInfo);

    void setLoopback(boolean loopback);

    interface OnCompletionListener {
        void onCompletion(ITVKMediaPlayer player);
    }

    interface OnVideoPreparingListener {
        void onVideoPreparing(ITVKMediaPlayer player);
    }

    interface OnVideoPreparedListener {
        void onVideoPrepared(ITVKMediaPlayer player);
    }

    interface OnPermissionTimeoutListener {
        void onPermissionTimeout(ITVKMediaPlayer player);
    }

    interface OnGetUserInfoListener {
        TVKUserInfo onGetUserInfo(ITVKMediaPlayer player);
    }

    interface OnNetVideoInfoListener {
        void onNetVideoInfo(ITVKMediaPlayer player, TVKNetVideoInfo videoInfo);
    }

    interface OnInfoListener {
        boolean onInfo(ITVKMediaPlayer player, int what, Object extra);
    }

    interface OnErrorListener {
        boolean onError(ITVKMediaPlayer player, TVKError error);
    }

    interface OnSeekCompleteListener {
        void onSeekComplete(ITVKMediaPlayer player);
    }

    interface OnCaptureImageListener {
        void onCaptureImageFailed(ITVKMediaPlayer player, int flag, int errCode);

        void onCaptureImageSucceed(ITVKMediaPlayer player, int flag, int pictureFormat, int duration, Bitmap bitmap);
    }

    interface OnVideoSizeChangedListener {
        void onVideoSizeChanged(ITVKMediaPlayer player, int width, int height);
    }

    interface OnAdClickedListener {
    }

    interface OnAdCustomCommandListener {
    }

    interface OnAudioFrameOutListener {
    }

    interface OnLogoPositionListener {
    }

    interface OnLoopBackChangedListener {
    }

    interface OnMidAdListener {
    }

    interface OnPostRollAdListener {
    }

    interface OnPreAdListener {
    }

    interface OnScrollAdListener {
    }

    interface OnVideoFrameOutListener {
    }
}

/*
 * Wraps an ITVKMediaPlayer and forwards each interface call to it, passing arguments through and
 * returning its result unchanged. HandlerInvocation holds this class as its delegate: its methods
 * are invoked by reflection, either directly on the caller's thread or posted to a handler thread.
 * The only method with its own behaviour is captureImageInTime, which turns any exception from the
 * player into -1. Every other method lets the wrapped player's exceptions reach the caller.
 */
package playerproxy;

import android.content.Context;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.qqlive.tvkplayer.api.ITVKMediaPlayer;
import com.tencent.qqlive.tvkplayer.api.ITVKPlayerEventListener;
import com.tencent.qqlive.tvkplayer.api.ITVKReportEventListener;
import com.tencent.qqlive.tvkplayer.api.TVKPlayerVideoInfo;
import com.tencent.qqlive.tvkplayer.api.TVKProperties;
import com.tencent.qqlive.tvkplayer.api.TVKTrackInfo;
import com.tencent.qqlive.tvkplayer.api.TVKUserInfo;
import com.tencent.qqlive.tvkplayer.api.postprocess.ITVKAudioFxProcessor;
import com.tencent.qqlive.tvkplayer.api.postprocess.ITVKPostProcessor;
import com.tencent.qqlive.tvkplayer.api.postprocess.ITVKVideoFxProcessor;
import com.tencent.qqlive.tvkplayer.api.render.ITVKDrawableContainer;
import com.tencent.qqlive.tvkplayer.api.render.ITVKVideoViewBase;
import com.tencent.qqlive.tvkplayer.api.richmedia.sync.ITVKRichMediaSynchronizer;
import com.tencent.qqlive.tvkplayer.api.subtitle.ITVKSubtitleRendererController;
import com.tencent.qqlive.tvkplayer.api.vinfo.TVKNetVideoInfo;

public final class MediaPlayerDelegate implements MediaPlayerApi {
    /**
     * Wrapped player that every method forwards to. It is final and never null-checked, so a null
     * player shows up as a NullPointerException on the first forwarded call rather than at
     * construction.
     */
    public final ITVKMediaPlayer player;

    /**
     * Takes the player by reference without copying or validating it. Calls made through other
     * references to the same instance act on the same playback.
     */
    public MediaPlayerDelegate(ITVKMediaPlayer player) {
        this.player = player;
    }

    /**
     * Listener registration passes straight through and no list is kept here, so duplicate adds,
     * or removes of unknown listeners, behave however the wrapped player handles them.
     */
    @Override
    public final void addPlayerEventListener(ITVKPlayerEventListener listener) {
        player.addPlayerEventListener(listener);
    }

    @Override
    public final void addReportEventListener(ITVKReportEventListener listener) {
        player.addReportEventListener(listener);
    }

    /**
     * The two addTrack overloads differ only in the type of the third argument (String label
     * versus TVKPlayerVideoInfo), so a literal null there is ambiguous at compile time and needs a
     * cast.
     */
    @Override
    public final void addTrack(int type, String path, String label) {
        player.addTrack(type, path, label);
    }

    /**
     * Any Exception from the player, checked or unchecked, becomes -1, so a caller can't tell a
     * failed capture from a player that itself returned -1. Errors still propagate.
     */
    @Override
    public final int captureImageInTime(int width, int height) {
        try {
            return player.captureImageInTime(width, height);
        } catch (Exception e) {
            return -1;
        }
    }

    @Override
    public final void connectPostProcessor(ITVKPostProcessor postProcessor) {
        player.connectPostProcessor(postProcessor);
    }

    @Override
    public final void deselectTrack(int trackIndex) {
        player.deselectTrack(trackIndex);
    }

    @Override
    public final void disconnectPostProcessor(ITVKPostProcessor postProcessor) {
        player.disconnectPostProcessor(postProcessor);
    }

    /**
     * Position and duration getters return long, while the seekTo family below takes int. Feeding
     * one into the other needs a narrowing cast, which wraps any value above 2147483647 to a
     * negative number.
     */
    @Override
    public final long getAdCurrentPosition() {
        return player.getAdCurrentPosition();
    }

    /**
     * Status comes back as a plain Object with no cast, so callers must know the runtime type the
     * player hands back.
     */
    @Override
    public final Object getAdStatus() {
        return player.getAdStatus();
    }

    @Override
    public final String getAllDCLReportInfos() {
        return player.getAllDCLReportInfos();
    }

    @Override
    public final ITVKAudioFxProcessor getAudioFxProcessor() {
        return player.getAudioFxProcessor();
    }

    @Override
    public final long getAvailablePositionMs() {
        return player.getAvailablePositionMs();
    }

    @Override
    public final int getBufferPercent() {
        return player.getBufferPercent();
    }

    @Override
    public final TVKNetVideoInfo getCurNetVideoInfo() {
        return player.getCurNetVideoInfo();
    }

    @Override
    public final long getCurrentPosition() {
        return player.getCurrentPosition();
    }

    @Override
    public final int getDownloadSpeed(int duration) {
        return player.getDownloadSpeed(duration);
    }

    @Override
    public final long getDuration() {
        return player.getDuration();
    }

    @Override
    public final String getHlsTagInfo(String tag) {
        return player.getHlsTagInfo(tag);
    }

    @Override
    public final boolean getOutputMute() {
        return player.getOutputMute();
    }

    @Override
    public final long getPlayedTime() {
        return player.getPlayedTime();
    }

    @Override
    public final ITVKRichMediaSynchronizer getRichMediaSynchronizer() {
        return player.getRichMediaSynchronizer();
    }

    /**
     * trackType here, and trackIndex in selectTrack and deselectTrack, are passed on without any
     * range check against getTrackInfo.
     */
    @Override
    public final int getSelectedTrack(int trackType) {
        return player.getSelectedTrack(trackType);
    }

    @Override
    public final String getStreamDumpInfo() {
        return player.getStreamDumpInfo();
    }

    @Override
    public final ITVKSubtitleRendererController getSubtitleRendererController() {
        return player.getSubtitleRendererController();
    }

    @Override
    public final ITVKDrawableContainer getTVKVideoView() {
        return player.getTVKVideoView();
    }

    @Override
    public final TVKTrackInfo[] getTrackInfo() {
        return player.getTrackInfo();
    }

    @Override
    public final ITVKVideoFxProcessor getVideoFxProcessor() {
        return player.getVideoFxProcessor();
    }

    @Override
    public final int getVideoHeight() {
        return player.getVideoHeight();
    }

    @Override
    public final int getVideoRotation() {
        return player.getVideoRotation();
    }

    @Override
    public final ITVKVideoViewBase getVideoView() {
        return player.getVideoView();
    }

    @Override
    public final int getVideoWidth() {
        return player.getVideoWidth();
    }

    @Override
    public final boolean isLoopBack() {
        return player.isLoopBack();
    }

    @Override
    public final boolean isPaused() {
        return player.isPaused();
    }

    @Override
    public final boolean isPlaying() {
        return player.isPlaying();
    }

    /**
     * This no-argument onClickPause and the ViewGroup overload further down each forward to the
     * matching player overload; which one runs is fixed at compile time by argument count.
     */
    @Override
    public final void onClickPause() {
        player.onClickPause();
    }

    /**
     * Returns the player's boolean verbatim, so whether the event counts as consumed is decided
     * entirely by the wrapped player.
     */
    @Override
    public final boolean onKeyEvent(KeyEvent keyEvent) {
        return player.onKeyEvent(keyEvent);
    }

    @Override
    public final void onRealTimeInfoChange(int type, Object data) {
        player.onRealTimeInfoChange(type, data);
    }

    @Override
    public final void onSkipAdResult(boolean success) {
        player.onSkipAdResult(success);
    }

    @Override
    public final boolean onTouchEvent(View view, MotionEvent motionEvent) {
        return player.onTouchEvent(view, motionEvent);
    }

    /**
     * Context, user info and video info go to the player as given. Nothing here stores them, so
     * reopen-style calls such as switchDefinitionWithReopen need them passed again.
     */
    @Override
    public final void openMediaPlayer(Context context, TVKUserInfo userInfo, TVKPlayerVideoInfo videoInfo) {
        player.openMediaPlayer(context, userInfo, videoInfo);
    }

    @Override
    public final void pause() {
        player.pause();
    }

    @Override
    public final void pauseDownload() {
        player.pauseDownload();
    }

    @Override
    public final void refreshPlayer() {
        player.refreshPlayer();
    }

    @Override
    public final void refreshPlayerWithReopen() {
        player.refreshPlayerWithReopen();
    }

    /**
     * release is forwarded like any other call. The final player field keeps its reference
     * afterwards, so later calls through this delegate still reach the released player.
     */
    @Override
    public final void release() {
        player.release();
    }

    @Override
    public final void removePlayerEventListener(ITVKPlayerEventListener listener) {
        player.removePlayerEventListener(listener);
    }

    @Override
    public final void removeReportEventListener(ITVKReportEventListener listener) {
        player.removeReportEventListener(listener);
    }

    @Override
    public final void resumeDownload() {
        player.resumeDownload();
    }

    @Override
    public final void saveReport() {
        player.saveReport();
    }

    /**
     * seekForLive takes a long position, unlike the int-based seekTo, seekToAccuratePos and
     * seekToAccuratePosFast that follow.
     */
    @Override
    public final void seekForLive(long seekPosition) {
        player.seekForLive(seekPosition);
    }

    /**
     * A position cast from a long such as 3000000000L arrives here as -1294967296, since int keeps
     * only the low 32 bits.
     */
    @Override
    public final void seekTo(int seekPosition) {
        player.seekTo(seekPosition);
    }

    @Override
    public final void seekToAccuratePos(int seekPosition) {
        player.seekToAccuratePos(seekPosition);
    }

    @Override
    public final void seekToAccuratePosFast(int seekPosition) {
        player.seekToAccuratePosFast(seekPosition);
    }

    @Override
    public final void selectTrack(int trackIndex) {
        player.selectTrack(trackIndex);
    }

    @Override
    public final void setAlignment(int alignment) {
        player.setAlignment(alignment);
    }

    @Override
    public final void setAudioGainRatio(float gainRatio) {
        player.setAudioGainRatio(gainRatio);
    }

    @Override
    public final void setDisplayOffset(float dx, float dy) {
        player.setDisplayOffset(dx, dy);
    }

    @Override
    public final void setDisplayScale(float scaleX) {
        player.setDisplayScale(scaleX);
    }

    /**
     * This three-argument setLoopback and the single-boolean overload at the end of the class
     * forward to separate player methods. startPos and endPos are long and are neither compared
     * nor checked.
     */
    @Override
    public final void setLoopback(boolean loopback, long startPos, long endPos) {
        player.setLoopback(loopback, startPos, endPos);
    }

    @Override
    public final void setNextLoopVideoInfo(TVKPlayerVideoInfo playerVideoInfo, String videoUrl) {
        player.setNextLoopVideoInfo(playerVideoInfo, videoUrl);
    }

    @Override
    public final void setNextPlayerVideoInfo(TVKPlayerVideoInfo videoInfo) {
        player.setNextPlayerVideoInfo(videoInfo);
    }

    /**
     * Listener types like OnAdClickedListener are named without imports, so they resolve to types
     * in this package or to member types inherited through MediaPlayerApi. Each setter hands over
     * one listener and keeps no reference of its own; a null is forwarded as null.
     */
    @Override
    public final void setOnAdClickedListener(OnAdClickedListener listener) {
        player.setOnAdClickedListener(listener);
    }

    @Override
    public final void setOnAdCustomCommandListener(OnAdCustomCommandListener listener) {
        player.setOnAdCustomCommandListener(listener);
    }

    @Override
    public final void setOnAudioFrameOutListener(OnAudioFrameOutListener listener) {
        player.setOnAudioFrameOutListener(listener);
    }

    @Override
    public final void setOnCaptureImageListener(OnCaptureImageListener listener) {
        player.setOnCaptureImageListener(listener);
    }

    @Override
    public final void setOnCompletionListener(OnCompletionListener listener) {
        player.setOnCompletionListener(listener);
    }

    @Override
    public final void setOnErrorListener(OnErrorListener listener) {
        player.setOnErrorListener(listener);
    }

    @Override
    public final void setOnGetUserInfoListener(OnGetUserInfoListener listener) {
        player.setOnGetUserInfoListener(listener);
    }

    @Override
    public final void setOnInfoListener(OnInfoListener listener) {
        player.setOnInfoListener(listener);
    }

    @Override
    public final void setOnLogoPositionListener(OnLogoPositionListener listener) {
        player.setOnLogoPositionListener(listener);
    }

    @Override
    public final void setOnLoopbackChangedListener(OnLoopBackChangedListener listener) {
        player.setOnLoopbackChangedListener(listener);
    }

    @Override
    public final void setOnMidAdListener(OnMidAdListener listener) {
        player.setOnMidAdListener(listener);
    }

    @Override
    public final void setOnNetVideoInfoListener(OnNetVideoInfoListener listener) {
        player.setOnNetVideoInfoListener(listener);
    }

    @Override
    public final void setOnPermissionTimeoutListener(OnPermissionTimeoutListener listener) {
        player.setOnPermissionTimeoutListener(listener);
    }

    @Override
    public final void setOnPostRollAdListener(OnPostRollAdListener listener) {
        player.setOnPostRollAdListener(listener);
    }

    @Override
    public final void setOnPreAdListener(OnPreAdListener listener) {
        player.setOnPreAdListener(listener);
    }

    @Override
    public final void setOnScrollAdListener(OnScrollAdListener listener) {
        player.setOnScrollAdListener(listener);
    }

    @Override
    public final void setOnSeekCompleteListener(OnSeekCompleteListener listener) {
        player.setOnSeekCompleteListener(listener);
    }

    @Override
    public final void setOnVideoFrameOutListener(OnVideoFrameOutListener listener) {
        player.setOnVideoFrameOutListener(listener);
    }

    @Override
    public final void setOnVideoPreparedListener(OnVideoPreparedListener listener) {
        player.setOnVideoPreparedListener(listener);
    }

    @Override
    public final void setOnVideoPreparingListener(OnVideoPreparingListener listener) {
        player.setOnVideoPreparingListener(listener);
    }

    @Override
    public final void setOnVideoSizeChangedListener(OnVideoSizeChangedListener listener) {
        player.setOnVideoSizeChangedListener(listener);
    }

    /**
     * Unlike the void setters, this returns the player's boolean result unchanged.
     */
    @Override
    public final boolean setOutputMute(boolean outputMute) {
        return player.setOutputMute(outputMute);
    }

    /**
     * speedRatio, like the gain, scale and offset floats above, reaches the player without
     * clamping, so NaN or negative values are left to the player.
     */
    @Override
    public final void setPlaySpeedRatio(float speedRatio) {
        player.setPlaySpeedRatio(speedRatio);
    }

    @Override
    public final void setXYaxis(int scale) {
        player.setXYaxis(scale);
    }

    @Override
    public final void skipAd() {
        player.skipAd();
    }

    @Override
    public final void start() {
        player.start();
    }

    @Override
    public final void stop() {
        player.stop();
    }

    /**
     * switchDefinition takes either a definition String or, in the overload further down, a user
     * and video info pair; switchDefinitionWithReopen takes the pair too. Each maps to its own
     * player method.
     */
    @Override
    public final void switchDefinition(String definition) {
        player.switchDefinition(definition);
    }

    @Override
    public final void switchDefinitionWithReopen(TVKUserInfo userInfo, TVKPlayerVideoInfo videoInfo) {
        player.switchDefinitionWithReopen(userInfo, videoInfo);
    }

    @Override
    public final void updatePlayerVideoView(ITVKDrawableContainer container) {
        player.updatePlayerVideoView(container);
    }

    @Override
    public final void updateReportParam(TVKProperties properties) {
        player.updateReportParam(properties);
    }

    @Override
    public final void updateUserInfo(TVKUserInfo userInfo) {
        player.updateUserInfo(userInfo);
    }

    @Override
    public final void updateVideoUrl(String url) {
        player.updateVideoUrl(url);
    }

    @Override
    public final void updateVrReportParam(TVKProperties properties) {
        player.updateVrReportParam(properties);
    }

    /**
     * Overload of addTrack keyed by position and carrying full video info instead of a label.
     */
    @Override
    public final void addTrack(int position, String path, TVKPlayerVideoInfo videoInfo) {
        player.addTrack(position, path, videoInfo);
    }

    /**
     * ViewGroup overload of onClickPause; the view group reference goes to the player untouched.
     */
    @Override
    public final void onClickPause(ViewGroup viewGroup) {
        player.onClickPause(viewGroup);
    }

    /**
     * Three-float overload of setDisplayScale with separate x and y scales plus an interval. The
     * one-float version earlier passes only scaleX.
     */
    @Override
    public final void setDisplayScale(float scaleX, float scaleY, float interval) {
        player.setDisplayScale(scaleX, scaleY, interval);
    }

    /**
     * Overload of switchDefinition taking user and video info. It differs from the String version
     * by arity, so a null argument is never ambiguous between them.
     */
    @Override
    public final void switchDefinition(TVKUserInfo userInfo, TVKPlayerVideoInfo videoInfo) {
        player.switchDefinition(userInfo, videoInfo);
    }

    /**
     * Single-boolean setLoopback passes no start or end position, unlike the three-argument form.
     */
    @Override
    public final void setLoopback(boolean loopback) {
        player.setLoopback(loopback);
    }
}

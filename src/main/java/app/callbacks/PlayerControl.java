/*
 * Declares the operations a caller uses to drive a TVK player. These cover lifecycle calls from
 * start to release, registration of ITVKMediaPlayer listeners, saving, restoring and releasing the
 * surface texture, loop playback, URL updates, and opening media with user and video info.
 */
package app.callbacks;

import android.content.Context;
import android.view.ViewGroup;

import com.tencent.qqlive.tvkplayer.api.ITVKMediaPlayer;
import com.tencent.qqlive.tvkplayer.api.TVKPlayerVideoInfo;
import com.tencent.qqlive.tvkplayer.api.TVKUserInfo;

public interface PlayerControl {

    void start();

    void pause();

    void stop();

    void refreshPlayer();

    void release();

    boolean isPlaying();

    void setOnVideoPreparedListener(ITVKMediaPlayer.OnVideoPreparedListener listener);

    void setOnVideoPreparingListener(ITVKMediaPlayer.OnVideoPreparingListener listener);

    void setOnInfoListener(ITVKMediaPlayer.OnInfoListener listener);

    void setOnCompletionListener(ITVKMediaPlayer.OnCompletionListener listener);

    void setOnPermissionTimeoutListener(ITVKMediaPlayer.OnPermissionTimeoutListener listener);

    void setOnNetVideoInfoListener(ITVKMediaPlayer.OnNetVideoInfoListener onNetVideoInfoListener);

    void setOnGetUserInfoListener(ITVKMediaPlayer.OnGetUserInfoListener listener);

    boolean storeSurfaceTexture();

    boolean resumeSurfaceTexture();

    void releaseSurfaceTexture();

    void setLoopback(boolean isLoop);

    /**
     * Overload of setLoopback that also takes a start and an end time for the loop.
     */
    void setLoopback(boolean isLoop, long startTime, long endTime);

    void updateVideoUrl(String url);

    void openMediaPlayer(Context mContext, TVKUserInfo tvkUserInfo, TVKPlayerVideoInfo tvkPlayerVideoInfo);

    void onClickPause(ViewGroup videoPlay);

    /**
     * The meaning of the untyped info object depends on type.
     */
    void onRealTimeInfoChange(int type, Object info);
}

package listener;

import com.tencent.qqlive.tvkplayer.api.ITVKMediaPlayer;

/**
 * Sets the engine callbacks a player plugin listens to.
 */
public interface PlayerListenerSetter {
    /**
     * Each setter takes the matching listener type of ITVKMediaPlayer, one for each engine
     * callback.
     */
    void setOnCompletionListener(ITVKMediaPlayer.OnCompletionListener listener);

    void setOnErrorListener(ITVKMediaPlayer.OnErrorListener listener);

    void setOnGetUserInfoListener(ITVKMediaPlayer.OnGetUserInfoListener listener);

    void setOnInfoListener(ITVKMediaPlayer.OnInfoListener listener);

    void setOnNetVideoInfoListener(ITVKMediaPlayer.OnNetVideoInfoListener listener);

    void setOnPermissionTimeoutListener(ITVKMediaPlayer.OnPermissionTimeoutListener listener);

    void setOnVideoPreparedListener(ITVKMediaPlayer.OnVideoPreparedListener listener);

    void setOnVideoPreparingListener(ITVKMediaPlayer.OnVideoPreparingListener listener);

    void setOnVideoSizeChangedListener(ITVKMediaPlayer.OnVideoSizeChangedListener listener);
}

/*
 * Declares how a component accepts a TVK player error listener.
 */
package app.player.error;

import com.tencent.qqlive.tvkplayer.api.ITVKMediaPlayer;

public interface ErrorListenerBinder {
    void setOnErrorListener(ITVKMediaPlayer.OnErrorListener errorListener);
}

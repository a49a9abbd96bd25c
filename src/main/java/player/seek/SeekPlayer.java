/*
 * Player operations a seek handler needs: normal, accurate and live seeks, plus a seek-complete
 * listener.
 */
package player.seek;

import com.tencent.qqlive.tvkplayer.api.ITVKMediaPlayer;

public interface SeekPlayer {
    void seekTo(int second);

    void seekToAccuratePos(int second);

    void seekForLive(long playTime);

    void setOnSeekCompleteListener(ITVKMediaPlayer.OnSeekCompleteListener onSeekCompleteListener);
}

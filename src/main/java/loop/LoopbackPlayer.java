package loop;

import com.tencent.qqlive.tvkplayer.api.TVKPlayerVideoInfo;

/**
 * Loops the media (or a range of it) and queues the next one.
 */
public interface LoopbackPlayer {
    void setLoopback(boolean loopback);

    /**
     * Loops only the range between the two positions, not the whole media.
     */
    void setLoopback(boolean loopback, long startPositionMs, long endPositionMs);

    void setNextPlayerVideoInfo(TVKPlayerVideoInfo videoInfo);
}

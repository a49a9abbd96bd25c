package plugin;

import com.tencent.qqlive.modules.vb.playerplugin.impl.VMTVideoInfo;

/**
 * Player operations one handler asks of the others (open, play, seek, stop).
 */
public interface PlayerCallbacks {
    /**
     * Takes an int, so no position past Integer.MAX_VALUE ms (about 24.8 days) can be given.
     */
    void seekTo(int positionMs);

    void stop();

    void play(boolean checkNetType);

    void play2(boolean retryFc, boolean checkVipState);

    void onRealTimeInfo(int eventType, Object extraInfo);

    void open(VMTVideoInfo mediaInfo, long playTime, long oName);
}

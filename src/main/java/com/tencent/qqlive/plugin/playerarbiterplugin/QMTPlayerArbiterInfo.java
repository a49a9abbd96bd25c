/*
 * Holds the arbiter flags that QMTPlayerArbiterPlugin updates from page lifecycle and user events
 * and exposes as its shared info. canPlay combines these flags with player info to decide whether
 * a player may start. The fields are plain booleans with no synchronization, and reset sets all
 * five back to false.
 */
package com.tencent.qqlive.plugin.playerarbiterplugin;

import com.tencent.qqlive.modules.vb.playerplugin.impl.VMTPlayerInfo;
import com.tencent.qqlive.modules.vb.playerplugin.impl.utils.VMTPlayerInfoUtils;
import com.tencent.qqlive.plugin.common.IActivityInfo;

public class QMTPlayerArbiterInfo extends IActivityInfo {
    private boolean mKeepPlayBackground;
    private boolean mIsPlayingBeforePause;
    private boolean mIsPlayerInForeground;
    private boolean mIsStop;
    private boolean mIsUserTrigger;

    /**
     * A video player that is stopped with background play off may play only if it was playing
     * before the pause, and preload is not checked in that case. Every other case needs a user
     * trigger or autoplay, and it also needs the player not to be preloading. Example: a stopped
     * video player that was not playing before the pause gets false even when user-triggered. A
     * user-triggered audio player that is not preloading gets true.
     */
    public boolean canPlay(VMTPlayerInfo playerInfo) {
        boolean isVideoPlayer = VMTPlayerInfoUtils.isVideoPlayer(playerInfo);
        boolean isAutoPlay = VMTPlayerInfoUtils.isAutoPlay(playerInfo);
        if (isVideoPlayer && !isKeepPlayBackground()) {
            if (mIsStop) {
                return mIsPlayingBeforePause;
            }
            return (mIsUserTrigger || isAutoPlay) && !playerInfo.isPreload();
        }
        return (mIsUserTrigger || isAutoPlay) && !playerInfo.isPreload();
    }

    public boolean isKeepPlayBackground() {
        return mKeepPlayBackground;
    }

    @Override
    public boolean isPlayerInForeground() {
        return mIsPlayerInForeground;
    }

    public boolean isPlayingBeforePause() {
        return mIsPlayingBeforePause;
    }

    public boolean isStop() {
        return mIsStop;
    }

    public boolean isUserTrigger() {
        return mIsUserTrigger;
    }

    public void reset() {
        mIsUserTrigger = false;
        mIsStop = false;
        mIsPlayingBeforePause = false;
        mKeepPlayBackground = false;
        mIsPlayerInForeground = false;
    }

    public void setKeepPlayBackground(boolean keepPlayBackground) {
        mKeepPlayBackground = keepPlayBackground;
    }

    public void setPlayerInForeground(boolean playerInForeground) {
        mIsPlayerInForeground = playerInForeground;
    }

    public void setPlayingBeforePause(boolean playingBeforePause) {
        mIsPlayingBeforePause = playingBeforePause;
    }

    public void setStop(boolean stop) {
        mIsStop = stop;
    }

    public void setUserTrigger(boolean userTrigger) {
        mIsUserTrigger = userTrigger;
    }

}

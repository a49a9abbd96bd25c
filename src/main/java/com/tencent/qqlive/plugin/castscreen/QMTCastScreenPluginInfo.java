/*
 * Holds the state the cast plugin shares with others: the player info it writes into, a playing
 * flag the state observer sets, and an observable flag saying whether casting is on screen.
 */
package com.tencent.qqlive.plugin.castscreen;

import com.tencent.qqlive.modules.vb.playerplugin.impl.VMTPlayerInfoImpl;
import com.tencent.qqlive.modules.vb.vmtplayer.impl.plugin.VMTBasePluginInfo;
import com.tencent.qqlive.modules.vb.vmtplayer.impl.utils.VMTObservableData;
import com.tencent.qqlive.modules.vb.vmtplayer.impl.utils.VMTPlayerLogger;

public class QMTCastScreenPluginInfo extends VMTBasePluginInfo {

    /**
     * Null before attach and after detach, so callers check it before use.
     */
    private VMTPlayerInfoImpl mPlayerInfoImpl;
    private boolean mIsPlaying;
    /**
     * Starts false; showCastScreenPanel sets it, and observers of isShowingCastScreenPanel are
     * notified through VMTObservableData.
     */
    private final VMTObservableData<Boolean> mIsOnCastScreen = new VMTObservableData<>(false);



    public VMTPlayerInfoImpl getPlayerInfoImpl() {
        return mPlayerInfoImpl;
    }

    public void showCastScreenPanel(boolean isShow) {
        VMTPlayerLogger.i("CastScreen", "进入 or 退出投屏 = " + isShow);
        mIsOnCastScreen.set(isShow);
    }

    public boolean isPlaying() {
        return mIsPlaying;
    }

    public void setIsPlaying(boolean isPlaying) {
        this.mIsPlaying = isPlaying;
    }
    public void setPlayerInfoImpl(VMTPlayerInfoImpl playerInfoImpl) {
        this.mPlayerInfoImpl = playerInfoImpl;
    }

    public VMTObservableData<Boolean> isShowingCastScreenPanel() {
        return mIsOnCastScreen;
    }
}

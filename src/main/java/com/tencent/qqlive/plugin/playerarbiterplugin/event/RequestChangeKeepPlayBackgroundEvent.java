/*
 * Intent event asking the arbiter plugin to set keep-play-in-background to the value fixed at
 * construction.
 */
package com.tencent.qqlive.plugin.playerarbiterplugin.event;

/**
 * 发起对会话从前台转后台播放的变更
 */
public class RequestChangeKeepPlayBackgroundEvent extends BaseIntentEvent {

    private final boolean mIsKeepPlayBackground;

    public RequestChangeKeepPlayBackgroundEvent(boolean isKeepPlayBackground) {
        mIsKeepPlayBackground = isKeepPlayBackground;
    }

    public boolean isKeepPlayBackground() {
        return mIsKeepPlayBackground;
    }

}

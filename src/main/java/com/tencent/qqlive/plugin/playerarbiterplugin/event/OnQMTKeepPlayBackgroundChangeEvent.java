/*
 * State event carrying the new keep-play-in-background flag and the id of the page that caused the
 * change. Both values are fixed at construction and only read back through the getters.
 */
package com.tencent.qqlive.plugin.playerarbiterplugin.event;

/**
 * 通知会话更改后台播放状态
 */
public class OnQMTKeepPlayBackgroundChangeEvent extends BaseStateEvent {

    private final boolean mIsKeepPlayBackground;

    private final String mSourcePageId;

    public OnQMTKeepPlayBackgroundChangeEvent(boolean isKeepPlayBackground, String sourcePageId) {
        mIsKeepPlayBackground = isKeepPlayBackground;
        mSourcePageId = sourcePageId;
    }

    public String getSourcePageId(){
        return mSourcePageId;
    }

    public boolean isKeepPlayBackground() {
        return mIsKeepPlayBackground;
    }
}

/*
 * Intent event asking the arbiter plugin to flip keep-play-in-background, optionally tagged with
 * the id of the requesting page.
 */
package com.tencent.qqlive.plugin.playerarbiterplugin.event;

/**
 * 针对前后台播放的会话引用计数固定+1 or -1
 */
public class RequestFlipKeepPlayBackgroundEvent extends BaseIntentEvent {

    private final String mFlipSourcePageId;

    /**
     * Delegates with an empty id, so this constructor never leaves the getter returning null.
     */
    public RequestFlipKeepPlayBackgroundEvent() {
        // Empty source page id by default
        this("");
    };

    public RequestFlipKeepPlayBackgroundEvent(String flipSourcePageId) {
        mFlipSourcePageId = flipSourcePageId;
    }

    public String getFlipSourcePageId() {
        return mFlipSourcePageId;
    }
}

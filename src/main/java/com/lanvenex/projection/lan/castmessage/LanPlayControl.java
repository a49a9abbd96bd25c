package com.lanvenex.projection.lan.castmessage;

import androidx.annotation.Keep;

import com.lanvenex.projection.lan.LanBaseMessage;

/**
 * 播放控制消息: the action ("play", "pause", "exit", "switch_def") for the video playing on the
 * receiver, which answers with a play_control reply carrying its status.
 */
@Keep
public class LanPlayControl extends LanBaseMessage {
    public String action;
    /**
     * videoInfo starts empty, never null. userInfo stays null unless the caller sets it.
     */
    public LanVideoInfo videoInfo = new LanVideoInfo();
    public LanUserInfo userInfo;

    public LanPlayControl(String action) {
        this.action = action;
        head.cmd = "play_control";
    }
}

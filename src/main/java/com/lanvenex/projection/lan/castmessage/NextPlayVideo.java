/*
 * Builds the next_play message the same way as LanPlay, with super encrypting the links before
 * they are copied. It sets head.cmd but does not set head.sessionId.
 */
package com.lanvenex.projection.lan.castmessage;

import androidx.annotation.Keep;

import com.lanvenex.projection.common.entity.PhoneInfo;
import com.lanvenex.projection.common.entity.TsVideoInfo;
import com.lanvenex.projection.lan.LanBaseMessage;

/**
 * 继续播放
 */
@Keep
public class NextPlayVideo extends LanBaseMessage {
    public LanVideoInfo videoInfo;
    public LanUserInfo userInfo;

    public NextPlayVideo(TsVideoInfo videoInfo, PhoneInfo phoneInfo, String sessionID) {
        super(videoInfo, phoneInfo, sessionID);
        this.videoInfo = new LanVideoInfo(videoInfo);
        this.userInfo = new LanUserInfo(phoneInfo);

        head.cmd = "next_play";
    }
}
